package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list rules the order, photo and wallet screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    private static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Adapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2);
        }
    }

    private RecyclerView show(Adapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        recyclerView.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    @Test
    public void childClickReachesListenerWithViewAndDataPosition() {
        Adapter adapter = new Adapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("child " + view.getId() + " " + position));
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("item " + position));
        RecyclerView recyclerView = show(adapter);
        adapter.addHeaderView(new TextView(recyclerView.getContext()));
        shadowOf(Looper.getMainLooper()).idle();

        adapter.getViewByPosition(recyclerView, 1, android.R.id.text2).performClick();
        adapter.getViewByPosition(recyclerView, 2, android.R.id.text1).performClick();
        recyclerView.findViewHolderForLayoutPosition(3).itemView.performClick();

        assertEquals(Arrays.asList("child " + android.R.id.text2 + " 1", "item 2"), clicks);
    }

    @Test
    public void loadMoreAsksWhenLastRowShowsUntilEnd() {
        Adapter adapter = new Adapter(new ArrayList<>(Arrays.asList("a", "b")));
        final int[] asked = {0};
        RecyclerView recyclerView = show(adapter);
        adapter.setOnLoadMoreListener(() -> asked[0]++, recyclerView);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked[0]);

        adapter.addData(Arrays.asList("c"));
        adapter.loadMoreComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked[0]);

        adapter.loadMoreEnd(true);
        adapter.addData("d");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked[0]);
    }
}
