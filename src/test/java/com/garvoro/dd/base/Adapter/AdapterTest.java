package com.garvoro.dd.base.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Row binding and taps of the list adapters every module's lists are built on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterTest {

    private final List<String> taps = new ArrayList<>();

    private RecyclerAdapter<String> namesAdapter(Activity activity, List<String> names) {
        return new RecyclerAdapter<String>(activity, android.R.layout.simple_list_item_1, names, null) {
            @Override
            public void convert(RecyclerViewHolder holder, String name, int position) {
                holder.setText(android.R.id.text1, position + ". " + name);
            }
        };
    }

    private RecyclerAdapter.OnItemClickListener recordTaps() {
        return new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                taps.add(position + "=" + data);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                taps.add("long " + position + "=" + data);
                return true;
            }
        };
    }

    @Test
    public void plainListRowsShowTheirItemAndTapsReportTheDataIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerAdapter<String> adapter = namesAdapter(activity, Arrays.asList("Li", "Wang", "Zhao"));
        adapter.setXrecycle(false);
        adapter.setOnItemClickListener(recordTaps());
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("1. Wang", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(2).performClick();
        assertTrue(list.getChildAt(0).performLongClick());
        assertEquals(Arrays.asList("2=Zhao", "long 0=Li"), taps);
    }

    @Test
    public void inAnXRecyclerViewWithAHeaderTapsStillReportTheDataIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextView header = new TextView(activity);
        header.setText("banner");
        list.addHeaderView(header);
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("Li", "Wang", "Zhao"), header) {
            @Override
            public void convert(RecyclerViewHolder holder, String name, int position) {
                holder.setText(android.R.id.text1, position + ". " + name);
            }
        };
        adapter.setOnItemClickListener(recordTaps());
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        rowShowing(list, "1. Wang").performClick();
        rowShowing(list, "0. Li").performLongClick();
        assertEquals(Arrays.asList("1=Wang", "long 0=Li"), taps);
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void gridCellsBeyondTheDataAreBoundFromGetItemAndRowsAreReused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> bound = new ArrayList<>();
        // Like the photo grids: one extra "add" cell after the pictures, with no item behind it.
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, Arrays.asList("a.jpg"), android.R.layout.simple_list_item_1) {
            @Override
            public int getCount() {
                return mDatas.size() + 1;
            }

            @Override
            public String getItem(int position) {
                return position < mDatas.size() ? mDatas.get(position) : null;
            }

            @Override
            public void convert(ViewHolder holder, String item, int position) {
                bound.add(item);
                holder.setText(android.R.id.text1, item == null ? "+" : item);
            }
        };
        GridView grid = new GridView(activity);
        View first = adapter.getView(0, null, grid);
        View add = adapter.getView(1, null, grid);
        assertEquals("a.jpg", ((TextView) first).getText().toString());
        assertEquals("+", ((TextView) add).getText().toString());
        assertNull(bound.get(1));

        View reused = adapter.getView(0, add, grid);
        assertSame(add, reused);
        assertEquals("a.jpg", ((TextView) reused).getText().toString());
    }
}
