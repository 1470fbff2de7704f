/*
 * Draws an answer sheet: each row is a 1-based question number, and its background shows whether
 * the matching exam has been practised. setItemCount fills the rows with 1..count, and setExams
 * swaps the exam list and redraws every row.
 */
package com.zenvafen.translation.qten.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.entity.ExamModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private List<ExamModel> exams;

    public AnswerSheetAdapter(List<ExamModel> exams) {
        super(R.layout.item_answer_sheet);
        this.exams = exams;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Row numbers are 1-based, so row n is matched to exams.get(n - 1).
        helper.setText(R.id.tv_item, item + "");

        TextView tv = helper.getView(R.id.tv_item);
        // The practised set is rebuilt from the whole exam list on every bind. For example,
        // practice times [0, 2, 0] give ins = [2], so row 2 gets icon_yes and rows 1 and 3 get
        // icon_no.
        List<Integer> ins = new ArrayList<>();
        for (int i = 0; i < exams.size(); i++) {
            if (exams.get(i).getPracticeTimes() != 0) {
                ins.add(i+1);
            }
        }
        Log.d("TAG", "INS:" + ins);
        tv.setBackgroundResource(ins.contains(item) ? R.mipmap.icon_yes:R.mipmap.icon_no);

    }

    public void setItemCount(int count) {
        List<Integer> nums = new ArrayList<>();
        // A count of zero or less leaves the list empty.
        for (int i = 1; i <= count; i++) {
            nums.add(i);
        }
        super.setList(nums);
    }

    public void setExams(List<ExamModel> exams) {
        this.exams = exams;
        notifyDataSetChanged();
    }
}
