/*
 * Shows exam questions one per page in a horizontal pager and lets the user answer them, step
 * through them, favorite them and jump between them. The integer "Type" extra picks the title, the
 * total count and the data source. initViews reads the extras, sets up the adapter and pager,
 * calls loadQuestions and then observes positionData. positionData is the shared current page: the
 * scroll listener, the next and previous buttons, the favorite button and the answer sheet all
 * write it. Its observer updates the progress text, scrolls the pager, refreshes the favorite icon
 * and loads more questions near the end.
 */
package com.zenvafen.translation.qten.activty

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.zenvafen.translation.qten.R
import com.zenvafen.translation.qten.ad.AdActivity
import com.zenvafen.translation.qten.adapter.AnswerSheetAdapter
import com.zenvafen.translation.qten.adapter.ExamAdapter
import com.zenvafen.translation.qten.d.ExamDao
import com.zenvafen.translation.qten.entity.ExamModel
import com.zenvafen.translation.qten.entity.RefreshEvent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import org.greenrobot.eventbus.EventBus

import kotlin.concurrent.thread

@SuppressLint("SetTextI18n")
class ExamActivity : AdActivity() {
    /**
     * Holds the questions shown in the pager. It is created in initViews before loadQuestions
     * runs, so every click handler can use it.
     */
    private lateinit var adapter: ExamAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Total number of questions for the current type, set by initProgressText. It is the
     * denominator of the progress text and the limit for loading more pages in the position
     * observer.
     */
    private var questionCount = 0
    /**
     * Page index passed to the paged ExamDao queries. Types -1 and 1 increment it after each call,
     * so the next loadQuestions call asks for the following page.
     */
    private var offset = 0
    /**
     * Index of the page the user is on. The next and previous buttons and jumps change it, and the
     * scroll listener resets it to the last fully visible item.
     */
    private var currentPosition = 0
    /**
     * Built on first use by showAnswerSheet and reused after that. It is set back to null when a
     * favorite is removed, so the sheet is rebuilt with the smaller count.
     */
    private var answerSheetDialog: Dialog? = null
    private var subject: String? = null
    /**
     * The most recent batch returned by a query in loadQuestions; the answer sheet adapter is
     * built from it.
     */
    private var questionList: List<ExamModel>? = null
    private lateinit var title: String
    /**
     * Level from the "level" extra (default 1), passed to most ExamDao queries.
     */
    private var level = 1
    private var jumpPosition = -1   // -1表示不跳转，否则为要跳转到的位置
    private var type = -1
    var answerSheetAdapter: AnswerSheetAdapter = AnswerSheetAdapter(ArrayList())
        private set
    /**
     * Raw "title" extra as text; type 9 also uses it as the search string.
     */
    private var titleText: String = ""
    /**
     * Holds the visible page. Its observer in initViews reacts to every setValue call, including
     * one with the same value.
     */
    private val positionData = MutableLiveData<Int>()

    /**
     * RecyclerView滑动时的状态监听
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only when scrolling settles, so the position is read once per swipe rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 得到当前显示的item位置
                    val lastChildView = layoutManager.findLastCompletelyVisibleItemPosition()
                    // A value of -1 means no item is fully visible, for example on an empty list.
                    // The previous position is then kept.
                    if (lastChildView == -1) {
                        return
                    }
                    currentPosition = lastChildView
                    positionData.setValue(lastChildView)
                }
            }

        }
    }

    /**
     * Gives the default title when no usable "title" extra was passed. Types 1 and 2 share a
     * title, 9 uses the extra text itself, and unknown types get an empty string.
     */
    private fun resolveTitle(): String {
        return when (type) {
            8 -> "题目收藏"
            7 -> "错题合集"
            6 -> "每次一测"
            9 ->titleText
            5 -> "模拟考试"
            3 -> "经典题库"
            2 -> "章节练习"
            1 -> "章节练习"
            -1 -> "开始练习"
            else -> ""
        }
    }

    /**
     * Fixed sizes are used for types 2, 3, 5 and 6, and database counts for the others. Unknown
     * types keep the old value. The progress text starts at 1/N, or at 0/0 when there are no
     * questions, and a 0/0 text later stops the answer sheet from opening.
     */
    private fun initProgressText() {
        questionCount = when (type) {
            8 -> ExamDao.getFavoriteCount()
            7 -> ExamDao.getWrongQuestionCount()
            6 -> 60
            5 -> 100
            3 -> 50
            2 -> 50
            1 -> ExamDao.getCountByTotalType(1, 1, subject)
            -1 -> ExamDao.getCountByLevel(level)
            9 -> ExamDao.countSearchExams(titleText)
            else -> questionCount
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_num).text =
            if (questionCount > 0) "1/$questionCount" else "0/0"
    }

    /**
     * 收藏、显示答题卡
     */
    private fun setupFavoriteButton() {
        // With no questions, the empty view is shown and no click handlers are attached.
        if (questionCount > 0) {
            // Setting page 0 triggers the observer, which fills in the progress text and favorite
            // icon for the first item.
            positionData.setValue(0)
            // 收藏按钮
            findViewById<QMUIAlphaTextView>(R.id.qtv_collection).setOnClickListener {
                // Reads the page from positionData and falls back to 0 if it was never set.
                val position = positionData.value ?: 0
                val question = adapter.getItem(position)
                // The icon on the next line is chosen from question.favorite as it reads after
                // this toggle call.
                ExamDao.toggleFavorite(question)
                updateFavoriteIcon(question.favorite == 1)
                // In the favorites list, an unfavorited question is removed from the pager and the
                // count shrinks with it.
                if (type == 8) {
                    adapter.removeAt(position)
                    // Clearing the dialog makes showAnswerSheet build a new sheet sized to the
                    // reduced count.
                    answerSheetDialog = null
                    questionCount--
                    findViewById<QMUIAlphaTextView>(R.id.qtv_collection).isEnabled =
                        (questionCount > 0)
                    // When the last favorite is gone, the empty view appears and the progress text
                    // becomes 0/0, which also blocks the answer sheet.
                    if (findViewById<QMUIAlphaTextView>(R.id.qtv_collection).isEnabled.not()) {
                        findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
                        findViewById<QMUIAlphaTextView>(R.id.qtv_num).isEnabled = false
                        findViewById<QMUIAlphaTextView>(R.id.qtv_num).text =
                            "0/0"
                    }
                    // After removing the last page, step back one page. For example, removing
                    // index 4 of 5 leaves 4 items, so index 3 is shown. Otherwise the next
                    // question moves into the same index. If the list is now empty this gives -1,
                    // which the observer ignores.
                    if (position >= adapter.itemCount) {
                        positionData.setValue(position - 1)
                    } else {
                        positionData.setValue(position)
                    }
                } else {
                    // For other types the item is rebound in place so its favorite state is
                    // redrawn.
                    adapter.setData(position, question)
                }
            }

            // 进度展示、显示答题卡
            findViewById<QMUIAlphaTextView>(R.id.qtv_num).setOnClickListener {
                // The 0/0 text marks an empty set, so no sheet is opened.
                if (findViewById<QMUIAlphaTextView>(R.id.qtv_num).text.toString() != "0/0") {
                    showAnswerSheet()
                }
            }

            // A start position from the "pos" extra is applied straight away through the jump
            // branch of showAnswerSheet.
            if (jumpPosition != -1) {
                showAnswerSheet()
            }
        } else {
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }
    }

    /**
     * 数据加载
     */
    private fun loadQuestions() {
        // Each type fills the adapter from its own query. addData appends, so later calls from the
        // observer add pages after the existing ones.
        when (type) {
            -1 -> {
                // The post-increment sends the current page and moves offset on, so the next call
                // fetches the following page.
                questionList = ExamDao.getExamsByLevel(level, offset++)
                adapter.setReviewMode(true)
                questionList?.let { adapter.addData(it) }
            }
            1 -> {
                questionList = ExamDao.getExamsByTotalType(1, 1, offset++, subject)
                adapter.setReviewMode(true)
                questionList?.let { adapter.addData(it) }
            }
            2 -> {
                questionList = ExamDao.getRandomExamsMixed(level)
                adapter.setReviewMode(true)
                questionList?.let { adapter.addData(it) }
            }
            3 -> {
                // Takes indices 20 to 69 (50 items) of the level query at offset 0. This matches
                // the count of 50 set in initProgressText.
                questionList = ExamDao.getExamsByLevel(level, offset).subList(20, 70)
                adapter.setReviewMode(true)
                questionList?.let { adapter.addData(it) }
            }
            5 -> {
                questionList = ExamDao.getRandomExams(level)
                adapter.setReviewMode(true)
                questionList?.let { adapter.addData(it) }
            }
            6 -> {
                // Takes indices 70 to 129 (60 items), matching the count of 60 for type 6.
                questionList = ExamDao.getExamsByLevel(level, offset).subList(70, 130)
                adapter.setReviewMode(true)
                questionList?.let { adapter.addData(it) }
            }
            7 -> {
                // Types 7, 8 and 9 query on a worker thread behind a loading dialog and apply the
                // result with runOnUiThread, because adapter changes happen on the main thread.
                showLoadingDialog("")
                thread {
                    questionList = ExamDao.getWrongQuestionExams()
                    runOnUiThread {
                        dismissLoadingDialog()
                        questionList?.let { adapter.addData(it) }
                        // For types 7 and 8, setupFavoriteButton runs here, after the items
                        // arrive, instead of in initViews.
                        setupFavoriteButton()
                    }
                }
            }
            8 -> {
                showLoadingDialog("")
                thread {
                    questionList = ExamDao.getFavoriteExams()

                    runOnUiThread {
                        dismissLoadingDialog()
                        questionList?.let { adapter.addData(it) }
                        setupFavoriteButton()
                    }
                }
            }
            9 -> {
                showLoadingDialog("")
                thread {
                    // The result is kept in a local variable, so the UI block adds exactly this
                    // list.
                    val searchList = ExamDao.searchExams(titleText)
                    questionList = searchList
                    runOnUiThread {
                        dismissLoadingDialog()
                        adapter.addData(searchList)
                    }
                }
            }
        }

        // 下一题
        findViewById<QMUIAlphaTextView>(R.id.button_next).setOnClickListener {
            // These listeners are assigned again on every loadQuestions call, and each assignment
            // replaces the previous one. Navigation stops at the last loaded item, not at
            // questionCount. More items come in through the observer as the user nears the end.
            if (currentPosition < adapter.itemCount - 1) {
                currentPosition++
                positionData.setValue(currentPosition)
            } else {
                showErrorTip(findViewById<TextView>(R.id.tv_top), "已经是最后一题")
            }
        }

        // 上一题
        findViewById<QMUIAlphaTextView>(R.id.button_previous).setOnClickListener {
            if (currentPosition > 0) {
                currentPosition--
                positionData.setValue(currentPosition)
            } else {
                showErrorTip(findViewById<TextView>(R.id.tv_top), "已经是第一题")
            }
        }
    }

    /**
     * 更新收藏图标
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        // Bounds are set before setCompoundDrawables, which draws with the drawable's existing
        // bounds. The drawable's minimum size is used.
        val drawable = ContextCompat.getDrawable(
            this,
            if (isFavorite) R.mipmap.ic_collection_sel else R.mipmap.ic_collection_nor
        )
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<QMUIAlphaTextView>(R.id.qtv_collection).setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
    }

    /**
     * 显示答题卡
     */
    private fun showAnswerSheet() {
        // The start position is used once; later calls show the dialog.
        if (jumpPosition != -1) { // 如果是跳转过来的，则直接跳到制定的位置
            // If the target is beyond the loaded items, the observer's range check leaves the
            // progress text and icon unchanged.
            currentPosition = jumpPosition
            jumpPosition = -1
            findViewById<RecyclerView>(R.id.recycler_exam).smoothScrollToPosition(currentPosition)
            positionData.setValue(currentPosition)
        } else { // 如果不是跳转的，则弹出答题卡弹框
            if (answerSheetDialog == null) {
                answerSheetDialog =
                    Dialog(context, R.style.bottom_dialog_full)
                answerSheetDialog!!.setContentView(R.layout.dialog_answer_sheet)

                // Built from questionList, the last loaded batch. Its item count is set to
                // questionCount below, so the sheet has cells for questions not yet loaded.
                answerSheetAdapter = AnswerSheetAdapter(questionList)
                answerSheetAdapter.setOnItemClickListener(object: OnItemClickListener {
                    override fun onItemClick(sheetAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // 获取到想要跳到页面并回调
                        if (answerSheetDialog!=null&&answerSheetDialog!!.isShowing) {
                            answerSheetDialog?.cancel()
                        }
                        val currentPage = positionData.value ?: 0
                        // Tapping the page already shown just closes the sheet.
                        if (currentPage == position) return
                        val maxPage = adapter.itemCount
                        // A loaded target is scrolled to directly. A target past the end starts a
                        // background fetch.
                        if (position < maxPage) {
                            // 在对应页数
                            currentPosition = position
                            findViewById<RecyclerView>(R.id.recycler_exam).smoothScrollToPosition(currentPosition)
                            positionData.setValue(currentPosition)
                        } else {
                            showLoadingDialog("")
                            thread {

                                // 确定从哪儿开始查
                                var offset = position + 1 - maxPage
                                val reminder = offset % 20
                                if (0 != reminder) {
                                    offset += 20 - reminder
                                }
                                val examList: MutableList<ExamModel> = ArrayList()
                                // Only types -1, 1 and 2 fetch here. For other types examList
                                // stays empty, and the jump ends with the failure tip.
                                when (type) {
                                    -1 -> {
                                        examList.addAll(
                                            ExamDao.getExamsPage(
                                                level,
                                                offset,
                                                maxPage
                                            )
                                        )
                                    }
                                    1 -> {
                                        examList.addAll(
                                            ExamDao.getExamsByLevelAndType(
                                                level,
                                                1,
                                                offset,
                                                maxPage
                                            )
                                        )
                                    }
                                    2 -> {
                                        examList.addAll(
                                            ExamDao.getExamsByLevelAndType(
                                                level,
                                                0,
                                                offset,
                                                maxPage
                                            )
                                        )
                                    }
                                }

                                runOnUiThread {
                                    dismissLoadingDialog()
                                    if (examList.isNotEmpty()) {
                                        adapter.addData(examList)
                                    }

                                    // Checked again after adding, because the fetch may return
                                    // fewer items than needed.
                                    if (position < adapter.itemCount) {
                                        currentPosition = position
                                        findViewById<RecyclerView>(R.id.recycler_exam).smoothScrollToPosition(
                                            currentPosition
                                        )
                                        positionData.setValue(position)
                                    } else {
                                        showErrorTip(
                                            findViewById<TextView>(R.id.tv_top),
                                            "跳转失败"
                                        )
                                    }
                                }

                            }
                        }
                    }
                })


                // 答题卡列表动态设置布局
                answerSheetDialog!!.findViewById<RecyclerView>(R.id.recycler_answer_sheet).layoutManager =
                    GridLayoutManager(this, 6)
                answerSheetDialog!!.findViewById<RecyclerView>(R.id.recycler_answer_sheet).adapter =
                    answerSheetAdapter
                answerSheetAdapter.setItemCount(questionCount)

                // Places the sheet at the bottom at full width and content height, with the bottom
                // animation style.
                val dialogWindow = answerSheetDialog!!.window
                dialogWindow?.setGravity(Gravity.BOTTOM)     //底部
                dialogWindow?.setWindowAnimations(R.style.bottom_dialog_animation)  //添加动画
                dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Also reached when the dialog already exists, so a reused sheet is shown again rather
            // than rebuilt.
            if (null != answerSheetDialog && !answerSheetDialog!!.isShowing) {
                answerSheetDialog!!.show()
            }
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exam
    }

    /**
     * Order matters here. The extras are read first, then the count is computed from type, level
     * and subject. After that the adapter and pager are set up, then the first load runs, then the
     * observer is attached.
     */
    override fun initViews() {
        // 退出按钮点击事件
        findViewById<QMUIAlphaImageButton>(R.id.quit).setOnClickListener {
            // Posts RefreshEvent through EventBus before finishing, so subscribers can refresh.
            EventBus.getDefault().post(RefreshEvent())
            finish()
        }

        /*-1开始练习 1、2章节练习 3经典题库 5模拟考试 6每次一测 7错题合集 8题目收藏*/
        type = intent.getIntExtra("Type", type)
        jumpPosition = intent.getIntExtra("pos", -1)
        subject = intent.getStringExtra("sub")

        // Casting to String? and calling toString turns a missing extra into the text "null",
        // which the next line treats like an empty title.
        titleText = (intent.getStringExtra("title") as String?).toString()
        title = if (titleText.isNotEmpty() && titleText != "null") titleText else  resolveTitle()
        findViewById<TextView>(R.id.tv_top).text = title

        // A non-empty "sub" extra replaces the text in the top bar; the title field keeps its
        // value.
        subject?.let { sub ->
            if (sub.isNotEmpty()) findViewById<TextView>(R.id.tv_top).text = sub
        }

        level =
            intent.getIntExtra("level", 1)  // default is 1
        // Must run after type, level and subject are set, because the count queries use them.
        initProgressText()

        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = ExamAdapter()
        adapter.setAnswerListener(object : ExamAdapter.OnAnswerListener {
            override fun onAnswered(correct: Int, wrong: Int, position: Int) {
                // In type -1 practice, RESULT_OK is set for the caller once any question is
                // answered.
                if (type==-1){
                    setResult(Activity.RESULT_OK)
                }
                // Marks the item as practiced and gives the sheet the whole adapter list, so its
                // cells reflect answered questions.
                adapter.getItem(position).practiceTimes = 1
                answerSheetAdapter.setExams(adapter.data)
                findViewById<TextView>(R.id.tv_correct).text = correct.toString()
                findViewById<TextView>(R.id.tv_wrong).text = wrong.toString()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_exam).also {
            it.layoutManager = layoutManager
            // 关闭item变化动画
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.adapter = adapter
            it.addOnScrollListener(createScrollListener())
        }
        // 帮助RecyclerView实现横向滚动时水平方向对齐的效果
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_exam))
        loadQuestions()

        // 位置变化时更新进度和收藏图标，接近末尾时加载更多
        positionData.observe(this, Observer {
            // Ignores positions outside the loaded range, such as -1 after the favorites list
            // becomes empty.
            if (adapter.itemCount > 0 && it in 0 until adapter.itemCount) {
                findViewById<QMUIAlphaTextView>(R.id.qtv_num).text =
                    "${it + 1}/$questionCount"
                findViewById<RecyclerView>(R.id.recycler_exam).smoothScrollToPosition(it)
                val item = adapter.getItem(it)
                updateFavoriteIcon(item.favorite == 1)
                val max = adapter.itemCount
                // 当滑动到最后两个item时, 若还没有加载完全部数据, 则继续加载.
                if ((it == max - 1 || it == max - 2) && max < questionCount) {
                    loadQuestions()
                }
            }
        })

        // Types 7 and 8 call setupFavoriteButton from their background load callback instead.
        if (type != 7 && type != 8) {
            setupFavoriteButton()
        }

        // Logs the size of the level query at the current offset.
        Log.d("TAG", "data:${ExamDao.getExamsByLevel(level, offset).size}")

        // Passes both ad containers to showBanner from AdActivity.
        showBanner(findViewById<FrameLayout>(R.id.trace_ad_view),findViewById<FrameLayout>(R.id.container_ad_id))
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {

        /**
         * Starts the screen with only the "Type" extra, so level defaults to 1 and there is no
         * jump, subject or title. A null context does nothing.
         */
        fun start(context: Context?, type: Int) {
            context?.let { c ->
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(c, ExamActivity::class.java, arrayOf("Type" to type))
            }
        }
    }



}
