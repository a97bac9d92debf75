/*
 * Shows a list of question-and-answer rows in a RecyclerView with at most one answer visible at a
 * time. The adapter keeps a single expanded index. Binding compares each row's position with that
 * index to choose answer visibility and the arrow icon. A tap on a row toggles the index and asks
 * RecyclerView to rebind both the row that was open and the tapped row.
 */
package com.ralvanix.network.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.bean.FaqItem;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    private List<FaqItem> faqItemList;
    /**
     * -1 means no row is open, so opening one row closes the other simply by overwriting this
     * single value.
     */
    private int expandedPosition = -1; // Biến để lưu trữ vị trí của item đang mở rộng

    public FaqAdapter(List<FaqItem> faqItemList) {
        this.faqItemList = faqItemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FaqItem faqItem = faqItemList.get(position);
        // Only this comparison decides the expanded state, so a recycled view always shows the
        // state of its new row.
        holder.bind(faqItem, position, expandedPosition == position);

        holder.itemView.setOnClickListener(v -> {
            // Kiểm tra xem item được nhấn có đang mở rộng hay không
            int previousExpandedPosition = expandedPosition;
            // With row 2 open, tapping row 5 gives 5, and tapping row 2 again gives -1.
            expandedPosition = (expandedPosition == position) ? -1 : position;
            // Cập nhật giao diện
            notifyItemChanged(previousExpandedPosition);
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return faqItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView questionTextView;
        private TextView answerTextView;
        private ImageView direction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            questionTextView = itemView.findViewById(R.id.questionTextView);
            answerTextView = itemView.findViewById(R.id.answerTextView);
            direction = itemView.findViewById(R.id.questionImg);
        }

        public void bind(FaqItem item, int position, boolean isExpanded) {
            questionTextView.setText(item.getQuestion());
            answerTextView.setText(item.getAnswer());
            // Kiểm tra xem item có đang mở rộng không
            answerTextView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            int resourceId = isExpanded ? R.drawable.ic_down : R.drawable.ic_up;
            direction.setImageResource(resourceId);
        }
    }
}
