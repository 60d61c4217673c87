/*
 * Shows a bottom dialog where the user picks a cancellation reason from a server-supplied list and
 * may type extra text. onCreate reads the type from the arguments. onCreateView creates
 * GetKindPresenter, and setupViews requests the dictionary kind chosen by that type. onSuccessful
 * fills dictList, builds a CancelReasonAdapter with the first entry preselected, and tracks taps
 * as the selection. Confirm hands the typed text and the selected entry's dict id to the
 * TypeBackListener, and every closing path hides the keyboard first.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseDialog;
import com.garvoro.dd.bdb.Adapter.CancelReasonAdapter;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditCancelReasonFragment extends DialogFragment implements GetKindContract.IGetKindView {

    private GetKindPresenter presenter;
    private View rootView;
    /**
     * Each instance reads it from its own arguments, so it survives a restore.
     */
    private int type;
    private CancelReasonAdapter adapter;
    private TypeBackListener listener;
    /**
     * Filled only by onSuccessful. The confirm handler indexes it with the adapter's selected
     * position.
     */
    private List<DictModel> dictList = new ArrayList<>();
    private EditText reasonEdit;
    private ListView listView;

    public EditCancelReasonFragment() {
    }

    /**
     * The int is stored under "type": 0 requests the C reason kind, and any other value requests
     * the B kind.
     */
    public static EditCancelReasonFragment newInstance(int mode) {
        EditCancelReasonFragment fragment = new EditCancelReasonFragment();
        Bundle args = new Bundle();
        args.putInt("type", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.window_choose_two, container, false);
        presenter = new GetKindPresenter(MainApp.getContext(), this);
        setupViews();
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                hideKeyboardAndDismiss();
            }
        };
        // 设置content
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.window_choose_two);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchored to the bottom edge at full width, unlike the centred dialog in EditAdsFragment.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 设置显示动画
        lp.windowAnimations = R.style.BottomDialogAnimation;

        return dialog;
    }

    private void setupViews() {
        TextView cancelTv = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView sureTv = (TextView) rootView.findViewById(R.id.tv_sure);
        reasonEdit = (EditText) rootView.findViewById(R.id.et_cancel_reason);
        listView = (ListView) rootView.findViewById(R.id.list_type);
        // The request is sent each time the view is created. The adapter stays unset until
        // onSuccessful, so confirming before then only closes the dialog.
        if (type == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("kind", "ORDERS_CANCEL_REASON_C");
            String json = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getKind(body);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("kind", "ORDERS_CANCEL_REASON_B");
            String json = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getKind(body);
        }

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the callback when no listener is registered, the reasons have not loaded,
                // or the server returned none; the dialog closes either way. For example, with
                // three reasons loaded and the second one tapped, position 1's dict id is sent
                // along with the typed text.
                if (listener != null && adapter != null && !dictList.isEmpty()) {
                    listener.callBack(reasonEdit.getText().toString(),dictList.get(adapter.getSelectedPosition()).getDictid());
                }
                hideKeyboardAndDismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboardAndDismiss();
            }
        });

    }

    public void setWorkerTypeBack(TypeBackListener listener) {
        this.listener = listener;
    }

    public interface TypeBackListener {
        void callBack(String text,String typeCode);
    }


    @Override
    public void onSuccessful(List<DictModel> list) {
        listView.setVisibility(View.VISIBLE);
        if (dictList != null) {
            dictList.clear();
        }
        dictList.addAll(list);
        // Builds a new adapter each time the list arrives. Preselecting 0 gives the confirm
        // handler a valid index whenever the list is non-empty.
        adapter = new CancelReasonAdapter(MainApp.getContext(), dictList,R.layout.item_worker_type);
        listView.setAdapter(adapter);
        adapter.setSelectedPosition(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int i, long l) {
                // Records the tap as the selection, then invalidates the list so the rows redraw
                // with the new highlight.
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public void onFaild(String message) {

    }

    @Override
    public void LoadComplete(boolean loadMore) {

    }

    /**
     * reasonEdit is set in setupViews, so this path relies on the view having been created.
     */
    private void hideKeyboardAndDismiss() {
        List<View> views = new ArrayList<View>();
        views.add(reasonEdit);
        hideSoftKeyboard(MainApp.getContext(), views);
        dismiss();
    }

    /**
     * Works like EditAdsFragment's helper: it hides the keyboard for each listed view's window,
     * HIDE_NOT_ALWAYS keeps a forced-open keyboard, and a null list is ignored.
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        if (views != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            for (View view : views) {
                manager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
