/*
 * Shows dictionary entry text in selectable cells with one highlighted position, the same way the
 * city chooser does for cities. getView reuses cells through a holder kept in the view tag, writes
 * getDict(), and compares the position with pressPosition to choose the selected or normal
 * background. The boolean constructor also switches the text colour between white and the title
 * colour. setPressPostion followed by an adapter refresh moves the highlight.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

public class ChooseTypeAdapter extends ArrayAdapter<DictModel> {
    /**
     * Row layout inflated for new cells. It needs a TextView with id tv_item_type.
     */
    private int layoutResId;
    /**
     * Background resource for cells that are not highlighted.
     */
    private int unselectedBg;
    /**
     * Background resource for the cell at pressPosition.
     */
    private int selectedBg;
    /**
     * Starts at -1 from initParams, so no position matches and nothing is highlighted at first.
     */
    private int pressPosition;
    /**
     * True only when the boolean constructor passed true. It makes the text colour follow the
     * highlight too.
     */
    private boolean colorText;

    public ChooseTypeAdapter(Context context, int resource, DictModel[] objects, int unselectedBg, int selectedBg) {
        super(context, resource, objects);
        initParams(resource, unselectedBg, selectedBg);
    }

    public ChooseTypeAdapter(Context context, int resource, List<DictModel> objects, int unselectedBg, int selectedBg) {
        super(context, resource, objects);
        initParams(resource, unselectedBg, selectedBg);
    }

    public ChooseTypeAdapter(Context context, int resource, List<DictModel> objects, boolean colorText) {
        super(context, resource, objects);
        this.colorText = colorText;
        // Uses fixed colour resources for both backgrounds instead of caller-supplied ones.
        initParams(resource, R.color.white_transparent, R.color.app_main2);
    }

    private void initParams(int layoutResId, int unselectedBg, int selectedBg) {
        this.layoutResId = layoutResId;
        this.unselectedBg = unselectedBg;
        this.selectedBg = selectedBg;
        pressPosition = -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DictModel item = getItem(position);
        TypeItemHolder holder = null;
        // Inflates and tags a holder only when there is no view to reuse. Otherwise the stored
        // holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new TypeItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_item_type);
            convertView.setTag(holder);
        } else {
            holder = (TypeItemHolder) convertView.getTag();
        }
        // With a null entry the label keeps the text of whatever position last used this view.
        if (item != null) {
            holder.label.setText(item.getDict());
        }
        if (colorText) {
        }
        // Every bind writes the background in one of the two branches, so state from a recycled
        // view never carries over.
        if (position == pressPosition) {
            holder.label.setBackgroundResource(selectedBg);
            if (colorText) {
                holder.label.setTextColor(MainApp.getContext().getResources().getColor(R.color.white));
            }
        } else {
            holder.label.setBackgroundResource(unselectedBg);
            if (colorText) {
                holder.label.setTextColor(MainApp.getContext().getResources().getColor(R.color.app_title_word));
            }
        }
        return convertView;
    }

    /**
     * Stores the position only. The visible highlight changes when the adapter next redraws its
     * cells.
     */
    public void setPressPostion(int position) {
        this.pressPosition = position;
    }

    class TypeItemHolder {
        TextView label;
    }
}
