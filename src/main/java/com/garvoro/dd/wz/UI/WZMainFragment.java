/*
 * Shows a panel of buttons, each of which opens another screen in the container with id
 * wz_id_content. onCreateView inflates the layout, binds the buttons through ButterKnife, builds a
 * map from button id to layout id, and attaches one shared click listener to every button. The
 * listener sends the wzfl button to a WZCategoryFragment built with 0 and ignores sqsjrzy and
 * sjrzjgy. Every other button opens a WZTestFragment given the mapped layout. Every navigation
 * goes through replaceFragment, which puts the change on the back stack.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoro.dd.R;

import java.util.HashMap;
import java.util.Map;

public class WZMainFragment extends Fragment {
    /**
     * Inflated layout for this fragment; ButterKnife fills the Button fields below from views
     * inside it.
     */
    private  View  rootView;
    @BindView(R.id.sqsjrzy)
    Button sqsjrzy;
    @BindView(R.id.sjrzjgy)
    Button sjrzjgy;
    @BindView(R.id.wddp)
    Button wddp;
    @BindView(R.id.fbsp)
    Button fbsp;
    @BindView(R.id.wdsplb)
    Button wdsplb;
    @BindView(R.id.wdspxq)
    Button wdspxq;
    @BindView(R.id.ddtj)
    Button ddtj;
    @BindView(R.id.sptj)
    Button sptj;
    @BindView(R.id.sppl)
    Button sppl;
    @BindView(R.id.dppl)
    Button dppl;
    @BindView(R.id.sjddgl)
    Button sjddgl;
    @BindView(R.id.sjddxq)
    Button sjddxq;
    @BindView(R.id.ddzfcg)
    Button ddzfcg;
    @BindView(R.id.mjjrsjdp)
    Button mjjrsjdp;
    @BindView(R.id.mjjrsjhdxx)
    Button mjjrsjhdxx;
    @BindView(R.id.wzfl)
    Button wzfl;
    @BindView(R.id.sjhdlb)
    Button sjhdlb;
    @BindView(R.id.sjhdxx)
    Button sjhdxx;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.wz_fragment_main, container, false);
        rootView.getContext().getResources();
        // Binding must come after inflation and before the listeners are attached below, because
        // the Button fields stay null until bind fills them.
        ButterKnife.bind(this, rootView);
        // Maps each button id to the layout resource that WZTestFragment should show for it. Every
        // button that reaches the listener's default branch needs an entry here, since get returns
        // null for a missing key and unboxing that into int throws.
        final Map<Integer, Integer> LayoutMap = new HashMap<>();
        LayoutMap.put(R.id.sqsjrzy,R.layout.wz_fragment_seller_check);
        LayoutMap.put(R.id.sjrzjgy,R.layout.wz_fragment_seller_check_result);
        LayoutMap.put(R.id.wddp,R.layout.wz_fragment_seller_mall);
        LayoutMap.put(R.id.fbsp,R.layout.wz_fragment_seller_publish_product);
        LayoutMap.put(R.id.wdsplb,R.layout.wz_fragment_seller_products_list);
        LayoutMap.put(R.id.wdspxq,R.layout.wz_fragment_seller_products_detail);
        LayoutMap.put(R.id.ddtj,R.layout.wz_fragment_seller_count_orders);
        LayoutMap.put(R.id.sptj,R.layout.wz_fragment_seller_count_products);
        LayoutMap.put(R.id.sppl,R.layout.wz_fragment_seller_comment);
        LayoutMap.put(R.id.sjddxq,R.layout.wz_fragment_seller_orders_detail);
        LayoutMap.put(R.id.sjddgl,R.layout.wz_fragment_seller_orders_list);
        LayoutMap.put(R.id.ddzfcg,R.layout.wz_purchase_succeed);
        LayoutMap.put(R.id.dppl,R.layout.wz_fragment_seller_shop_comment);
        LayoutMap.put(R.id.mjjrsjdp,R.layout.wz_fragment_mall);
        LayoutMap.put(R.id.mjjrsjhdxx,R.layout.wz_fragment_hd);
        LayoutMap.put(R.id.sjhdlb,R.layout.wz_fragment_seller_hd_list);
        LayoutMap.put(R.id.sjhdxx,R.layout.wz_fragment_seller_hd_detail);
        LayoutMap.put(R.id.wzfl, R.layout.wz_fragment_category);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routing is by view id. The first two ids fall through to a break, so clicking
                // them does nothing. wzfl builds a category fragment, and every other id is looked
                // up in LayoutMap.
                switch (view.getId()) {
                    case R.id.sqsjrzy:
                    case R.id.sjrzjgy:
                        break;
                    case R.id.wzfl:
                        WZCategoryFragment categoryFragment=new WZCategoryFragment(0);
                        replaceFragment(categoryFragment);
                        break;
                    default:
                        // For example, a click on fbsp finds
                        // R.layout.wz_fragment_seller_publish_product, which is handed to the new
                        // WZTestFragment through setViewid before the fragment is shown.
                        int id = LayoutMap.get(view.getId());
                        WZTestFragment fragment=new WZTestFragment();
                        fragment.setViewid(id);
                        replaceFragment(fragment);
                        break;
                }
            }
        };
        // One listener serves every button, so the switch above is the single place that decides
        // where each click goes.
        sqsjrzy.setOnClickListener(listener);
        sjrzjgy.setOnClickListener(listener);
        wddp.setOnClickListener(listener);
        fbsp.setOnClickListener(listener);
        wdsplb.setOnClickListener(listener);
        wdspxq.setOnClickListener(listener);
        ddtj.setOnClickListener(listener);
        sptj.setOnClickListener(listener);
        sppl.setOnClickListener(listener);
        dppl.setOnClickListener(listener);
        sjddgl.setOnClickListener(listener);
        sjddxq.setOnClickListener(listener);
        ddzfcg.setOnClickListener(listener);
        dppl.setOnClickListener(listener);
        sjhdxx.setOnClickListener(listener);
        sjhdlb.setOnClickListener(listener);
        mjjrsjhdxx.setOnClickListener(listener);
        mjjrsjdp.setOnClickListener(listener);
        wzfl.setOnClickListener(listener);
        return rootView;
    }
    /** 页面的替换  */
    private void replaceFragment(Fragment targetFragment) {
        // Swaps the fragment shown in the wz_id_content container for the target.
        // addToBackStack(null) lets Back undo the swap, and commit schedules the transaction
        // rather than running it at once.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.wz_id_content, targetFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * These lifecycle overrides only delegate to Fragment and add no behavior.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
