/*
 * An empty support Fragment subclass with no views, state or overrides.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.v4.app.Fragment;

public class MenuFragment extends Fragment{
}
