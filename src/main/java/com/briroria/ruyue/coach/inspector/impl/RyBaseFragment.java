/*
 * Abstract fragment base for this package's screens that adds nothing to RyFragment.
 */
package com.briroria.ruyue.coach.inspector.impl;

import com.briroria.ruyue.coach.inspector.core.base.show.RyFragment;

public abstract class RyBaseFragment extends RyFragment {
}
