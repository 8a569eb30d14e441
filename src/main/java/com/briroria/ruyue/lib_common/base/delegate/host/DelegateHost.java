/*
 * What a delegate needs from its host: context, finishing state and a way to finish it.
 */
package com.briroria.ruyue.lib_common.base.delegate.host;

import android.content.Context;

public interface DelegateHost {
    Context getContext();
    boolean isHostFinishing();
    void finishHost();
}
