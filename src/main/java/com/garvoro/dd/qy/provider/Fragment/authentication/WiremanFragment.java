package com.garvoro.dd.qy.provider.Fragment.authentication;

import com.garvoro.dd.bdb.Fragment.WorkerProveFragment;

/**
 * Electrician real-name authentication: the electrician proof form of the resident side.
 */
public class WiremanFragment extends WorkerProveFragment {
}
