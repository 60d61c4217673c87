package com.garvoro.dd.qy.provider.Fragment.authentication;

import com.garvoro.dd.qy.demand.fragment.DemandCompanyCertificationFragment;

/**
 * Enterprise real-name authentication: the company certification form of the demand side, as a
 * first submission (tag "0").
 */
public class EnterpriseFragment extends DemandCompanyCertificationFragment {

    public EnterpriseFragment() {
        setTag("0");
    }
}
