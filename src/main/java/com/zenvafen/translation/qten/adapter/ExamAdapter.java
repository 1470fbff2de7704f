/*
 * Binds multiple-choice questions. convert parses each question's selection HTML with Jsoup into a
 * stem, options A to D and an optional image, and fills in the answer and analysis views.
 * bindOptions then either draws the graded state of an answered item or installs click handlers. A
 * click records the chosen letter and whether it is right, bumps the shared counters, reports to
 * the listener and draws the grading. The counters and reviewMode are adapter-wide, so they span
 * every question bound here.
 */
package com.zenvafen.translation.qten.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.d.ExamDao;
import com.zenvafen.translation.qten.entity.ExamModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("SetTextI18n")
public class ExamAdapter extends BaseQuickAdapter<ExamModel, BaseViewHolder> {

    /**
     * These are running totals over all questions clicked in this adapter. Only the click handlers
     * change them, and nothing shown resets them.
     */
    private int correctCount = 0;
    private int wrongCount = 0;
    /**
     * When true, every answer click first passes the item to ExamDao.updatePracticeTimes.
     */
    private boolean reviewMode = false;
    private OnAnswerListener answerListener;

    /**
     * Called after each click, once the counters are updated and before the grading is drawn.
     */
    public interface OnAnswerListener {
        void onAnswered(int correctCount, int wrongCount, int position);
    }

    public void setAnswerListener(OnAnswerListener listener) {
        this.answerListener = listener;
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    public ExamAdapter() {
        super(R.layout.item_exam);
    }

    /**
     * Recycled rows may still be disabled and showing the answer panel from a question answered
     * earlier, so an unanswered item needs both undone.
     */
    private void resetOptions(TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer) {
        tvA.setEnabled(true);
        tvB.setEnabled(true);
        tvC.setEnabled(true);
        tvD.setEnabled(true);

        llAnswer.setVisibility(View.GONE);
    }

    /**
     * Disabling all four options stops a second answer. The chosen option gets bg_yes if it was
     * right, or bg_no with bg_yes on the correct one. Letters match ignoring case, and "0" and "1"
     * stand for A and B. Any other value, null included, falls through to D. For example, myAnswer
     * "b" with answer "C" marks tvB bg_no and tvC bg_yes.
     */
    private void showAnswer(TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, ExamModel item) {
        tvA.setEnabled(false);
        tvB.setEnabled(false);
        tvC.setEnabled(false);
        tvD.setEnabled(false);

        llAnswer.setVisibility(View.VISIBLE);

        TextView tv;
        if ("A".equalsIgnoreCase(item.getMyAnswer()) || "0".equalsIgnoreCase(item.getMyAnswer())) {
            tv = tvA;
        } else if ("B".equalsIgnoreCase(item.getMyAnswer()) || "1".equalsIgnoreCase(item.getMyAnswer())) {
            tv = tvB;
        } else if ("C".equalsIgnoreCase(item.getMyAnswer())) {
            tv = tvC;
        } else {
            tv = tvD;
        }

        if (item.isCorrect()) {
            setBackgroundResource(tv, R.mipmap.bg_yes);
        } else {
            // This runs whenever showAnswer draws a wrong item: right after the click and again on
            // every later rebind of that item.
            ExamDao.addWrongQuestion(item);
            setBackgroundResource(tv, R.mipmap.bg_no);
            if ("A".equalsIgnoreCase(item.getAnswer()) || "0".equalsIgnoreCase(item.getAnswer())) {
                tv = tvA;
            } else if ("B".equalsIgnoreCase(item.getAnswer()) || "1".equalsIgnoreCase(item.getAnswer())) {
                tv = tvB;
            } else if ("C".equalsIgnoreCase(item.getAnswer())) {
                tv = tvC;
            } else {
                tv = tvD;
            }
            setBackgroundResource(tv, R.mipmap.bg_yes);
        }
    }

    private void bindOptions(TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, ExamModel item) {
        // Answered items get no new listeners. Any listener left on a recycled view does not fire,
        // because showAnswer has disabled the options.
        if (item.isDone()) {
            showAnswer(tvA, tvB, tvC, tvD, llAnswer, item);
        } else {
            resetOptions(tvA, tvB, tvC, tvD, llAnswer);

            // Each handler captures this item. Setting done before showAnswer makes later rebinds
            // take the graded branch.
            tvA.setOnClickListener(v -> {
                if (reviewMode) ExamDao.updatePracticeTimes(item);
                item.setDone(true);
                item.setMyAnswer("A");
                // A stored answer of "0" or "1" means A or B, as in showAnswer.
                item.setCorrect("A".equalsIgnoreCase(item.getAnswer()) || "0".equals(item.getAnswer()));
                if (item.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }
                if (answerListener != null) {
                    // The position is looked up from the item in the adapter's current data, not
                    // captured at bind time.
                    answerListener.onAnswered(correctCount, wrongCount, getItemPosition(item));
                }
                showAnswer(tvA, tvB, tvC, tvD, llAnswer, item);
            });
            tvB.setOnClickListener(v -> {
                if (reviewMode) ExamDao.updatePracticeTimes(item);
                item.setDone(true);
                item.setMyAnswer("B");
                item.setCorrect("B".equalsIgnoreCase(item.getAnswer()) || "1".equals(item.getAnswer()));
                if (item.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }
                if (answerListener != null) {
                    answerListener.onAnswered(correctCount, wrongCount, getItemPosition(item));
                }
                showAnswer(tvA, tvB, tvC, tvD, llAnswer, item);
            });
            tvC.setOnClickListener(v -> {
                if (reviewMode) ExamDao.updatePracticeTimes(item);
                item.setDone(true);
                item.setMyAnswer("C");
                // C and D match only their letter; no digit form is checked for them.
                item.setCorrect("C".equalsIgnoreCase(item.getAnswer()));
                if (item.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }
                if (answerListener != null) {
                    answerListener.onAnswered(correctCount, wrongCount, getItemPosition(item));
                }
                showAnswer(tvA, tvB, tvC, tvD, llAnswer, item);
            });
            tvD.setOnClickListener(v -> {
                if (reviewMode) ExamDao.updatePracticeTimes(item);
                item.setDone(true);
                item.setMyAnswer("D");
                item.setCorrect("D".equalsIgnoreCase(item.getAnswer()));
                if (item.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }
                if (answerListener != null) {
                    answerListener.onAnswered(correctCount, wrongCount, getItemPosition(item));
                }
                showAnswer(tvA, tvB, tvC, tvD, llAnswer, item);
            });
        }
    }

    private void setBackgroundResource(TextView target, int resId) {
        target.setBackgroundResource(resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamModel item) {
        TextView tvTitle = helper.getView(R.id.tv_question);
        TextView tvA = helper.getView(R.id.tv_choice_a);
        TextView tvB = helper.getView(R.id.tv_choice_b);
        TextView tvC = helper.getView(R.id.tv_choice_c);
        TextView tvD = helper.getView(R.id.tv_choice_d);
        ImageView ivQuestion = helper.getView(R.id.img);

        LinearLayout llAnswer = helper.getView(R.id.ll_answer);
        TextView tvAnswer = helper.getView(R.id.tv_answer);
        TextView tvTitleAnalysis = helper.getView(R.id.tv_title_analysis);
        TextView tvAnalysis = helper.getView(R.id.tv_analysis);

        tvTitle.setText(item.getTitle().substring(item.getTitle().indexOf(".") + 1));
        // Recycled rows may carry a previous question's highlights, so all four options go back to
        // bg_nor before grading is redrawn.
        setBackgroundResource(tvA, R.mipmap.bg_nor);
        setBackgroundResource(tvB, R.mipmap.bg_nor);
        setBackgroundResource(tvC, R.mipmap.bg_nor);
        setBackgroundResource(tvD, R.mipmap.bg_nor);

        Document document = Jsoup.parse(item.getSelection());
        Elements allElements = document.select("p");
        List<String> elementList = new ArrayList<>();
        Log.d("89757", "elements: " + allElements.text());
        for (Element element : allElements) {
            Log.i("8899", "convert: " + element.text());
            if (!TextUtils.isEmpty(element.text().toString().trim()))
                elementList.add(element.text().toString());
        }
        // All paragraph texts joined by single spaces; every cut below works on this string.
        String allStr = allElements.text();
        // Splits at option A's marker "A．", so an A in the question text stays in the title.
        tvTitle.setText(StringUtils.substringBefore(allStr, "A．"));
        // Only the first image is shown. Hiding the view when there is none stops a recycled row
        // from showing a stale picture.
        Elements images = document.getElementsByTag("img");
        if (images.size() > 0) {
            String imgUrl = images.get(0).attr("src");
            ivQuestion.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imgUrl).into(ivQuestion);
        } else {
            ivQuestion.setVisibility(View.GONE);
        }

        // Options are cut by the first B, C and D after option A's marker; substringBetween returns
        // null when a marker is missing, which TextUtils.isEmpty treats as empty.
        String choiceStr = StringUtils.substringAfter(allStr,"A．");
        // Trace for "Q? A．cat B．dog C．pig D．cow": choiceStr is " cat B．dog C．pig D．cow", choiceA "
        // cat ", choiceB "．dog ", choiceC "．pig " and choiceD "．cow".
        String choiceA = StringUtils.substringBefore(choiceStr,"B");
        String choiceB = StringUtils.substringBetween(choiceStr,"B","C");
        String choiceC = "";
        String choiceD = "";
        // Without a D, C takes the rest of the string and choiceD stays empty, which hides option
        // D. substringAfter gives "" when C is also missing, so C is hidden too.
        if (choiceStr.contains("D")){
            choiceC = StringUtils.substringBetween(choiceStr,"C","D");
            choiceD = StringUtils.substringAfter(choiceStr,"D");
        }else {
            choiceC = StringUtils.substringAfter(choiceStr,"C");
        }

        // The text after the full-width period is shown (option A's was cut with its marker); an
        // empty A or B is cleared, since recycled views keep the text of the question bound before.
        if (!TextUtils.isEmpty(choiceA)){
            tvA.setText(choiceA);
        } else {
            tvA.setText("");
        }
        if (!TextUtils.isEmpty(choiceB)){
            tvB.setText(StringUtils.substringAfter(choiceB,"．"));
        } else {
            tvB.setText("");
        }
        // C and D are hidden rather than cleared, so two- and three-option questions show only the
        // options they have.
        if (!TextUtils.isEmpty(choiceC)){
            tvC.setText(StringUtils.substringAfter(choiceC,"．"));
            tvC.setVisibility(View.VISIBLE);
        }else {
            tvC.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(choiceD)){
            tvD.setText(StringUtils.substringAfter(choiceD,"．"));
            tvD.setVisibility(View.VISIBLE);
        }else {
            tvD.setVisibility(View.GONE);
        }
        // The raw stored answer is shown, so a digit-coded B reads "答案：1".
        tvAnswer.setText("答案：" + item.getAnswer());
        // TextUtils.isEmpty also covers null. The analysis HTML is reduced to plain text.
        if (TextUtils.isEmpty(item.getAnalysis())) {
            tvTitleAnalysis.setVisibility(View.GONE);
            tvAnalysis.setVisibility(View.GONE);
        } else {
            tvTitleAnalysis.setVisibility(View.VISIBLE);
            tvAnalysis.setVisibility(View.VISIBLE);
            tvAnalysis.setText(Jsoup.parse(item.getAnalysis()).text());
        }

        // Options are bound last, after all text and visibility are set for this item.
        bindOptions(tvA, tvB, tvC, tvD, llAnswer, item);
    }
}
