/*
 * Runs as a full-width dialog pinned to the top of the screen, with the keyboard shown on open.
 * History is kept in the "search" preferences as a JSON array of strings under "history". It is
 * loaded into histories when the view is built and written back after every change, and the list
 * is also handed to historyAdapter. Closing goes through hide, which hides the keyboard and plays
 * the reverse reveal; the dialog is dismissed only in onHideAnimationEnd. The keyword is read when
 * the view is built, and the listener is read at search time.
 */
package com.garvoro.dd.circle.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.circle.Adapter.SearchAdapter;
import com.garvoro.dd.circle.window.CircularRevealAnim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search dialog: a keyword box over the saved search history. Searching (the button or the
 * keyboard's search key) or tapping a history row stores the keyword in the history, hands it to
 * the listener and closes the dialog; the back icon closes it without a search.
 */
public class SearchFragment extends DialogFragment implements CircularRevealAnim.AnimListener {

    private View rootView;
    private View searchBar;
    private ImageView backView;
    private EditText keywordEdit;
    private TextView searchView;
    private RecyclerView historyList;

    /**
     * Set only by newInstance, so a fragment that the system recreates with its empty constructor
     * opens with an empty box.
     */
    private String keyword;
    /**
     * Newest first; a search moves an existing keyword to the top rather than adding it a second
     * time.
     */
    private List<String> histories = new ArrayList<>();
    private SearchAdapter historyAdapter;
    private PreferenceOpenHelper preferences;
    private CircularRevealAnim revealAnim;
    private IOnSearchClickListener searchClickListener;

    /**
     * The keyword is the one in use, shown in the box when the dialog opens.
     */
    public static SearchFragment newInstance(String keyword) {
        SearchFragment fragment = new SearchFragment();
        fragment.keyword = keyword;
        return fragment;
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.searchClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside cancels the dialog directly and skips the hide animation.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Keeps the keyboard up from the moment the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "search");
        initView();
        return rootView;
    }

    private void initView() {
        searchBar = rootView.findViewById(R.id.ll_search_bar);
        backView = (ImageView) rootView.findViewById(R.id.iv_search_back);
        keywordEdit = (EditText) rootView.findViewById(R.id.et_search_keyword);
        searchView = (TextView) rootView.findViewById(R.id.tv_search_search);
        historyList = (RecyclerView) rootView.findViewById(R.id.rv_search_history);

        if (keyword != null) {
            keywordEdit.setText(keyword);
            // Puts the cursor at the end of the prefilled keyword.
            keywordEdit.setSelection(keyword.length());
        }
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(keywordEdit.getText().toString());
                    // Returning true consumes the search key, so the editor does not act on it
                    // further.
                    return true;
                }
                return false;
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(keywordEdit.getText().toString());
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        loadHistory();
        historyAdapter = new SearchAdapter(MainApp.getContext(), R.layout.item_search_history, histories, null);
        historyAdapter.setOnItemClickListener(new SearchAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(String historyKeyword) {
                // The box is updated so that the tapped keyword shows during the closing
                // animation.
                keywordEdit.setText(historyKeyword);
                search(historyKeyword);
            }

            @Override
            public void onItemDeleteClick(String historyKeyword) {
                // Deleting a row only changes the history; the dialog stays open.
                histories.remove(historyKeyword);
                saveHistory();
                historyAdapter.notifyDataSetChanged();
            }
        });
        historyList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        historyList.setAdapter(historyAdapter);

        // The search bar opens with a reveal centred on the search button, once it has been laid
        // out.
        revealAnim = new CircularRevealAnim();
        revealAnim.setAnimListener(this);
        searchBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first, so the reveal runs once rather than before every draw.
                searchBar.getViewTreeObserver().removeOnPreDrawListener(this);
                revealAnim.show(searchView, searchBar);
                return true;
            }
        });
    }

    /**
     * An empty keyword is handed on too, so the caller can drop its filter; only a non-empty one
     * goes into the history, at the top.
     */
    private void search(String text) {
        // Trimmed, so a keyword made only of spaces counts as empty and is not stored.
        String key = text.trim();
        if (!key.isEmpty()) {
            // Removing and then inserting at 0 moves an existing keyword to the top: history [b,
            // a] searched with a becomes [a, b].
            histories.remove(key);
            histories.add(0, key);
            saveHistory();
        }
        if (searchClickListener != null) {
            searchClickListener.OnSearchClick(key);
        }
        hide();
    }

    private void hide() {
        EditCommentFragment.hideSoftKeyboard(MainApp.getContext(), Collections.<View>singletonList(keywordEdit));
        revealAnim.hide(searchView, searchBar);
    }

    private void loadHistory() {
        String json = preferences.getString("history", "");
        histories.clear();
        // An empty stored value means nothing has been saved, and it is skipped rather than
        // parsed.
        if (!json.isEmpty()) {
            List<String> saved = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
            histories.addAll(saved);
        }
    }

    private void saveHistory() {
        // The whole list is serialized and written again on every change.
        preferences.putString("history", new Gson().toJson(histories));
    }

    @Override
    public void onShowAnimationEnd() {
    }

    @Override
    public void onHideAnimationEnd() {
        // The animation can end after the fragment has been detached. dismissAllowingStateLoss
        // also avoids the state-loss exception if the activity has already saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Receives the trimmed keyword, which may be empty.
     */
    public interface IOnSearchClickListener {
        void OnSearchClick(String keyword);
    }
}
