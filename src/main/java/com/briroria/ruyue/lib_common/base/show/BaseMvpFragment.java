package com.briroria.ruyue.lib_common.base.show;

import android.support.v4.app.Fragment;

/**
 * MVP Fragment 基类
 */
public abstract class BaseMvpFragment extends Fragment {
}
