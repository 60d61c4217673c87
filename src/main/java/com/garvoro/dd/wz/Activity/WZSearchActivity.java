/*
 * Takes a search word from the box, the keyboard's search action or a tapped hot word, and sends
 * each one through search. search refuses blank input with a tip, records the word through the
 * presenter, routes it by the intent's tag, and then finishes the screen. Hot words are fetched on
 * start and arrive in getHotWordResult, which refills the adapter's list in place.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Adapter.WZSearchListAdapter;
import com.garvoro.dd.wz.Contract.WZSearchContract;
import com.garvoro.dd.wz.Model.WZSearchModel;
import com.garvoro.dd.wz.Presenter.WZSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Product search. Opened from the mall home (tag "wz_home") it shows the results in a product
 * list; opened for a result (tag "wz_list") it returns the word as "key_word" with result code
 * 1001. Hot words are offered below the box and search when tapped.
 */
public class WZSearchActivity extends BaseActivity implements WZSearchContract.SearchView {

    private EditText searchInput;
    private WZSearchListAdapter hotWordAdapter;
    /**
     * Given to the adapter when it is created and only cleared and refilled afterwards, so it
     * stays the list the adapter was handed.
     */
    private ArrayList<String> hotWords = new ArrayList<>();
    private WZSearchPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_activity_search);
        searchInput = (EditText) findViewById(R.id.wz_search_input);
        RecyclerView hotWordList = (RecyclerView) findViewById(R.id.wz_search_hot_list);
        hotWordList.setLayoutManager(new LinearLayoutManager(this));
        hotWordAdapter = new WZSearchListAdapter(this, hotWords);
        hotWordList.setAdapter(hotWordAdapter);
        hotWordAdapter.setOnItemClickListener(new WZSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Negative positions are ignored, so only a real index reaches hotWords.get.
                if (position >= 0) {
                    search(hotWords.get(position));
                }
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.wz_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // refused.
                search(searchInput.getText().toString().trim());
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the editor handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        presenter = new WZSearchPresenter(this, this);
        presenter.getHotWord();
    }

    private void search(String word) {
        // Blank words stop here, before anything is recorded and before the screen closes.
        if (word.isEmpty()) {
            ToastUtil.tip("请输入搜索内容");
            return;
        }
        presenter.addSearchWord(word);
        // Any tag other than "wz_home", including no tag at all, takes the result branch.
        if ("wz_home".equals(getIntent().getStringExtra("tag"))) {
            Intent intent = new Intent(this, WZMainActivity.class);
            intent.putExtra("type", "productlist");
            intent.putExtra("key_word", word);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_word", word);
            setResult(1001, intent);
        }
        // Both branches close the search screen, so it never stays underneath the product list it
        // opened.
        finish();
    }

    @Override
    public void getHotWordResult(Object result) {
        // The result is cast to a ResultModel whose response is a list of WZSearchModel, and each
        // entry adds its content text.
        List<WZSearchModel> words = (List<WZSearchModel>) ((ResultModel) result).getResponse();
        hotWords.clear();
        // A null response leaves the list cleared, so no hot words show.
        if (words != null) {
            for (WZSearchModel word : words) {
                hotWords.add(word.getContent());
            }
        }
        hotWordAdapter.notifyDataSetChanged();
    }

    /**
     * The reply to recording a word and the generic callbacks are ignored.
     */
    @Override
    public void addSearchWordResult(Object result) {
    }

    @Override
    public void success(Object result) {
    }

    @Override
    public void fail(String reason) {
    }

    @Override
    public void complete(Object result) {
    }
}
