/*
 * Renders PmModel people as circular avatar tiles with names, plus a trailing "add" tile while the
 * list is below its limit. getItemCount sets the row count, and onBindViewHolder uses the position
 * to choose between a person tile and the add tile. A tap on the add tile is forwarded to an
 * OnItemListener. When the deletable flag given at construction is true, a long press on a person
 * asks for confirmation and then removes that person from the caller's list.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.model.PmModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecivePeopleAdapter extends RecyclerView.Adapter<RecivePeopleAdapter.ReciveViewHolder> {
    private Context context;
    private List<PmModel> people;
    private OnItemListener listener;
    /**
     * Holds the limit plus one, so getItemCount can keep the add tile while the person count stays
     * below the limit.
     */
    private int itemLimit=0;
    /**
     * When false, long presses never offer deletion, leaving the list fixed apart from additions
     * made elsewhere.
     */
    private boolean deletable;

    public RecivePeopleAdapter(Context context, List<PmModel> people,int itemLimit,boolean deletable) {
        // A limit of 2 becomes 3: one person gives a count of 2, so the add tile shows, and two
        // people give 3, so it is dropped.
        this.itemLimit = itemLimit+1;
        this.people = people;
        this.context = context;
        this.deletable=deletable;
    }

    @NonNull
    @Override
    public ReciveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recive_people_add, parent, false);
        return new ReciveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReciveViewHolder holder, int position) {
        CircleImageView avatarImage = holder.avatarImage;
        ImageView addImage = holder.addImage;
        TextView nameView = holder.nameView;
        // A null list or any index at or beyond its size is drawn as the add tile. The avatar is
        // hidden and the name blanked so a reused holder shows no stale person.
        if (people == null || position >= people.size()) {
            addImage.setImageResource(R.mipmap.add_report);
            addImage.setScaleType(ImageView.ScaleType.CENTER);
            addImage.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
            nameView.setText("");
        } else {
            // Falls back to the default picture when there is no head image path, so an avatar
            // from an earlier binding does not remain. A present path is prefixed with the server
            // base path.
            if (people.get(position).getHead_image_path()!=null) {
                Glide.with(context).load("http://www.appserver.example/AppServer" + people.get(position).getHead_image_path()).into(avatarImage);
            }else {
                avatarImage.setImageResource(R.mipmap.nopic);
            }
            nameView.setText(people.get(position).getName());
            avatarImage.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile at index people.size() calls addClick, and only if a listener
                // was set.
                if (people == null || position == people.size()) {
                    if (listener != null)
                        listener.addClick();
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Requires deletable and a real person position, so neither the add tile nor a
                // read-only list opens the dialog.
                if (deletable && people != null && position != people.size()) {
                    BaseChooseWindow baseChooseWindow = new BaseChooseWindow(context, "删除提示", "确定要删除该接收人吗？");
                    baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // Deletes from the caller's list at the bound position and rebinds all
                            // rows, which shifts later people up and can restore the add tile.
                            people.remove(position);
                            RecivePeopleAdapter.this.notifyDataSetChanged();
                        }
                    });
                    baseChooseWindow.show();
                }
                // The long press is reported as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: a limit of 3 (itemLimit 4) with 3 people gives a count of 4, which is not below
        // 4, so only the 3 people are listed.
        int count = 0;
        if (people == null) {
            count = 1;
        } else {
            count = people.size() + 1;
        }
        if (count < itemLimit) {
            return count;
        } else {
            return people.size();
        }
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public class ReciveViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarImage;
        private ImageView addImage;
        private TextView nameView;

        public ReciveViewHolder(View itemView) {
            super(itemView);
            // The three child views are resolved once when the row is inflated.
            avatarImage = (CircleImageView) itemView.findViewById(R.id.item_grida_image);
            addImage = (ImageView) itemView.findViewById(R.id.item_grida_add);
            nameView = (TextView) itemView.findViewById(R.id.receiver_name);
        }
    }

    public interface OnItemListener {
        void addClick();
    }
}
