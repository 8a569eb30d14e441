/*
 * Tinker's application entry point. The no-argument constructor names RyApplicationLike as the
 * delegate, and the super call enables every Tinker patch type with Tinker's loader class.
 */
package com.briroria.ruyue.coach.inspector.core.base.application;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class RyApplication extends TinkerApplication {

    public RyApplication(String delegateClassName) {
        super(ShareConstants.TINKER_ENABLE_ALL, delegateClassName, "com.tencent.tinker.loader" +
                ".TinkerLoader", false);
    }

    public RyApplication() {
        this("com.briroria.ruyue.coach.inspector.core.base.application.RyApplicationLike");
    }
}
