/*
 * Shows one recommended character's avatar, match rate, name, slogan and location and interest
 * tags, and can start a chat with that character. createContentView inflates the layout and fills
 * the lateinit view fields, and bindViews reads them, so createContentView must run first.
 * bindViews rebuilds the tag area from ConstraintLayout Flow helpers and logs an exposure event.
 * startChat either hands the character to navigator when enabled is false, or registers the
 * choice, creates a session and passes its id to callback.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.Utils
import appcontext.getApplication
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.ui.main.ChatLauncher
import com.calnonia.yuliyuli.ui.main.MainActionCallback
import com.calnonia.yuliyuli.ui.main.TrialMemberLauncher
import com.calnonia.yuliyuli.ui.widgets.view.loadImage
import kotlinx.coroutines.launch
import app.toast.ToastManager
import kotlinx.coroutines.flow.first
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.StringResources

/**
 * 推荐角色弹窗
 */
class RecommendCharacterDialog(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val character: ProfileRecommendCharacter,
    private val userRepository: UserRepositoryImpl,
    private val roleInfoRepository: RoleInfoRepositoryImpl,
    private val analyticsRepository: AnalyticsRepositoryImpl,
    private val enabled: Boolean,
    private val navigator: TrialMemberLauncher,
    private val callback: ChatLauncher ,
    private val tracker: MainActionCallback
) : XinyuBaseDialog(context) {

    private lateinit var imgAvatar: ImageView
    private lateinit var tvMatchRate: TextView
    private lateinit var tvName: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvStartConversation: TextView
    private lateinit var clLocationTags: ConstraintLayout

    /**
     * startChat sets this back to false on every path that returns normally; nothing in this class
     * sets it to true.
     */
    var isLoaded = false

    override fun createContentView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_recommend_character, null, false)

        imgAvatar = view.findViewById(R.id.img_character_pic)
        tvMatchRate = view.findViewById(R.id.tv_match_rate)
        tvName = view.findViewById(R.id.tv_name)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvStartConversation = view.findViewById(R.id.tv_start_conversation)
        clLocationTags = view.findViewById(R.id.cl_location_tags)

        tvStartConversation.setOnClickListener(DialogClickListener(this, DialogClickListener.RECOMMEND_START))

        return view
    }

    /**
     * 325 dp converted with the application's density, e.g. 325 × 2.75 = 893.75, truncated to 893
     * px.
     */
    override fun getDialogWidth(): Int = (325 * getApplication().resources.displayMetrics.density).toInt()

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        // A null or empty avatar clears the image instead of loading one.
        if (!character.avatar.isNullOrEmpty()) {
            imgAvatar.loadImage(character.avatar)
        } else {
            imgAvatar.setImageDrawable(null)
        }

        tvMatchRate.text = Utils.getFormattedString(
            R.string.profile_recommend_character_match_rate,
            character.matchScore
        )

        tvName.text = character.characterName

        tvDesc.text = character.slogan

        // 定位标签
        val locationName =
            character.locationName?.trim() ?: ""

        // 兴趣标签
        val tagsName = character.tags?.mapNotNull { it.trim().ifEmpty { null } } ?: emptyList()

        // Tags are trimmed and blank ones dropped, e.g. [" a ", " ", "b"] becomes ["a", "b"]; with
        // no location and no tags the whole tag area is hidden.
        if (locationName.isEmpty() && tagsName.isEmpty()) {
            clLocationTags.visibility = View.GONE
        } else {
            clLocationTags.visibility = View.VISIBLE
            // Old tag views and Flow helpers are removed first, so binding again does not stack
            // duplicates.
            clLocationTags.removeAllViews()

            var locationFlow: Flow? = null
            if (locationName.isNotEmpty()) {
                // The location always shows with a leading @: "Paris" becomes "@Paris", and
                // "@Paris" stays as it is.
                val locationPlaceName = if (locationName.startsWith("@")) {
                    locationName
                } else {
                    "@$locationName"
                }
                // 创建定位标签 view
                val locationTagView = createTagView(locationPlaceName)
                clLocationTags.addView(locationTagView)
                // 定位标签 flow
                val locationFlowHelper = createFlowHelper()
                val locationLayoutParams = locationFlowHelper.layoutParams as ConstraintLayout.LayoutParams
                locationLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                locationFlowHelper.layoutParams = locationLayoutParams
                clLocationTags.addView(locationFlowHelper)
                // Flow refers to its views by id, which is why createTagView gives each tag a
                // generated id.
                locationFlowHelper.setReferencedIds(intArrayOf(locationTagView.id))
                locationFlow = locationFlowHelper
            }

            if (tagsName.isNotEmpty()) {
                // 创建标签 view
                val tagViews = tagsName.map { createTagView(it) }
                tagViews.forEach {
                    clLocationTags.addView(it)
                }
                // 标签 flow
                val tagFlowHelper = createFlowHelper()
                val tagFlowHelperLayoutParams = tagFlowHelper.layoutParams as ConstraintLayout.LayoutParams
                // Tags go in a second Flow placed 4 dp below the location row when there is one,
                // otherwise pinned to the top, so the location always sits on its own line.
                if (locationName.isNotEmpty() && locationFlow != null) {
                    tagFlowHelperLayoutParams.topToBottom = locationFlow.id
                    tagFlowHelperLayoutParams.topMargin = (4 * getApplication().resources.displayMetrics.density).toInt()
                } else {
                    tagFlowHelperLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                tagFlowHelper.layoutParams = tagFlowHelperLayoutParams
                clLocationTags.addView(tagFlowHelper)
                tagFlowHelper.setReferencedIds(tagViews.map { it.id }.toIntArray())
            }
        }
        // This runs on every bindViews call, so each bind logs one exposure event.
        trackDialogExposure()
    }

    private fun trackDialogExposure() {
        // Runs in the owner's lifecycle scope, so it is cancelled when that owner is destroyed.
        // Same payload as the click event; only the event code differs.
        lifecycleOwner.lifecycleScope.launch {
            analyticsRepository.trackEvent(
                "{\"characterId\":${character.characterId}}",
                1002L,
            )
        }
    }

    /**
     * Suspends on the caller's coroutine, unlike trackDialogExposure, which launches its own;
     * event code 1003 marks the start-chat click.
     */
    suspend fun trackStartChatClick() {
        analyticsRepository.trackEvent(
            "{\"characterId\":${character.characterId}}",
            1003L,
        )
    }

    /**
     * The caller must supply a coroutine. The order is: register the choice, then create the
     * session; a failed first step stops before any session is made.
     */
    suspend fun startChat() {
        // With enabled false no request is made: the dialog closes and navigator receives the
        // character.
        if (!enabled) {
            dismiss()
            navigator.invoke(character)
            isLoaded = false
            return
        }

        // first() takes only the flow's first emission. The bare returns inside onFailure and
        // onSuccess leave startChat itself, so either a failed call or a response whose
        // isSuccess() is false shows a toast, using the generic request-failed text when there is
        // no message, and never reaches createSession2.
        userRepository.chooseGuideRecommendCharacter(character.characterId).first()
            .onFailure { error ->
                ToastManager.showError(error.message ?: Utils.getFormattedString(StringResources.request_failed_toast), false)
                isLoaded = false
                return
            }
            .onSuccess { response ->
                if (!response.isSuccess()) {
                    ToastManager.showError(response.message ?: Utils.getFormattedString(StringResources.request_failed_toast), false)
                    isLoaded = false
                    return
                }
            }

        // On success, the first component of the result's value is used as the session id.
        when (val result = roleInfoRepository.createSession2(character.characterId)) {
            is XinYuResult.Success -> {
                val sessionId = result.value.first
                // The dialog is dismissed before callback and tracker run; on failure it stays
                // open and only a toast appears.
                dismiss()
                callback.invoke(sessionId, character.characterName)
                tracker?.invoke()
            }

            is XinYuResult.Failure -> ToastManager.showError(result.message, false)
        }
        isLoaded = false
    }

    /**
     * Each tag is a single-line, end-ellipsized white 10sp label with 4 dp horizontal and 2 dp
     * vertical padding, sized to wrap its content.
     */
    private fun createTagView(text: String): TextView {
        // 创建 tag TextView
        return TextView(context).apply {
            id = View.generateViewId()
            this.text = text
            setTextColor(ContextCompat.getColor(context, R.color.white))
            textSize = 10f
            background = ContextCompat.getDrawable(context, R.drawable.bg_recommend_character_flow_tag)

            val horizontalPadding = (4 * getApplication().resources.displayMetrics.density).toInt()
            val verticalPadding = (2 * getApplication().resources.displayMetrics.density).toInt()
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            this.layoutParams = layoutParams
        }
    }

    /**
     * Each Flow spans the parent's width (width 0 with start and end constrained to the parent).
     * WRAP_CHAIN wraps tags onto new rows, bias 0 packs them to the start, and they get a 4 dp gap
     * both ways; the caller sets the top constraint.
     */
    private fun createFlowHelper(): Flow {
        return Flow(context).apply {
            id = View.generateViewId()
            setWrapMode(Flow.WRAP_CHAIN)
            setHorizontalStyle(Flow.CHAIN_PACKED)
            setHorizontalBias(0f)
            val horizontalSpacing = 4f
            setHorizontalGap((horizontalSpacing * getApplication().resources.displayMetrics.density).toInt())
            setVerticalGap((horizontalSpacing * getApplication().resources.displayMetrics.density).toInt())
            val locationFlowHelperLayoutParams = ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            locationFlowHelperLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            locationFlowHelperLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = locationFlowHelperLayoutParams
        }
    }
}
