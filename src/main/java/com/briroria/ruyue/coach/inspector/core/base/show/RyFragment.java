/*
 * Base fragment that reports each resume and pause to the analysis service, which it looks up from
 * AppHolder under the key SERVICE_ANALYSIS and casts to IAnalysis.
 */
package com.briroria.ruyue.coach.inspector.core.base.show;

import com.briroria.ruyue.coach.client.lib3rd_analysis.IAnalysis;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.lib_common.base.show.BaseMvpFragment;

/**
 * Reports onResume() and onPause() to the analysis service.
 */
public abstract class RyFragment extends BaseMvpFragment {
    @Override
    public void onResume() {
        // In both callbacks the superclass runs before the report is sent.
        super.onResume();
        ((IAnalysis) AppHolder.getService("SERVICE_ANALYSIS")).onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((IAnalysis) AppHolder.getService("SERVICE_ANALYSIS")).onPause(this);
    }
}
