/*
 * Shows the user's identity card from a ProfileIdentityCardRsp and lets them claim it.
 * createContentView inflates the layout, caches the views in lateinit fields and wires the claim
 * button to DialogClickListener. bindViews fills those views, so it must run after
 * createContentView. Most fields fall back to a string resource when the response value is null or
 * blank. A click sets claimInProgress and disables the button; claimIdentity then awaits the
 * repository's first emission and, whatever the outcome, resets both before dismissing and calling
 * mainHandler.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.data.bean.ProfileIdentityCardRsp
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.ui.main.MainActionCallback
import com.calnonia.yuliyuli.ui.widgets.view.loadImage
import kotlinx.coroutines.flow.first

/**
 * 身份卡弹窗 - 我的身份卡
 */
class IdentityCardDialog(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val identityCard: ProfileIdentityCardRsp,
    val userRepository: UserRepositoryImpl,
    val mainHandler: MainActionCallback
) : XinyuBaseDialog(context) {

    private lateinit var imgAvatar: ImageView
    private lateinit var tvPromptTitle: TextView
    private lateinit var tvBadge: TextView
    private lateinit var tvNickname: TextView
    private lateinit var tvGenderLabel: TextView
    private lateinit var tvGender: TextView
    private lateinit var tvBirthdayLabel: TextView
    private lateinit var tvBirthday: TextView
    private lateinit var tvMbtiLabel: TextView
    private lateinit var tvMbti: TextView
    private lateinit var tvCurrentIdentityLabel: TextView
    lateinit var tvIdentity: TextView
    private lateinit var tvIdentitySubtitle: TextView
    private lateinit var tvClaimButton: TextView
    /**
     * Public because DialogClickListener disables it when a claim starts.
     */
    lateinit var flClaimButton: FrameLayout

    /**
     * Set true by DialogClickListener before it launches claimIdentity, and set false only in
     * claimIdentity's finally block.
     */
    var claimInProgress = false

    override fun createContentView(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_identity_card, null, false)
        imgAvatar = view.findViewById(R.id.img_avatar)
        tvPromptTitle = view.findViewById(R.id.tv_prompt_title)
        tvBadge = view.findViewById(R.id.tv_badge)
        tvNickname = view.findViewById(R.id.tv_nickname)
        tvGenderLabel = view.findViewById(R.id.tv_gender_label)
        tvGender = view.findViewById(R.id.tv_gender)
        tvBirthdayLabel = view.findViewById(R.id.tv_birthday_label)
        tvBirthday = view.findViewById(R.id.tv_birthday)
        tvMbtiLabel = view.findViewById(R.id.tv_mbti_label)
        tvMbti = view.findViewById(R.id.tv_mbti)
        tvCurrentIdentityLabel = view.findViewById(R.id.tv_current_identity_label)
        tvIdentity = view.findViewById(R.id.tv_identity)
        tvIdentitySubtitle = view.findViewById(R.id.tv_identity_subtitle)
        tvClaimButton = view.findViewById(R.id.tv_claim_button)
        flClaimButton = view.findViewById(R.id.fl_claim_button)
        flClaimButton.setOnClickListener(DialogClickListener(this, DialogClickListener.IDENTITY_CLAIM))
        return view
    }

    override fun getDialogWidth(): Int {
        val density = XinyuApplication.instance.resources.displayMetrics.density
        // A fixed 325 dp is converted to pixels with the application's density and truncated; for
        // example, density 2.75 gives 893.75, which is returned as 893.
        return (325 * density).toInt() // 325dp
    }

    override fun bindViews() {
        // A null or blank avatar shows the default avatar drawable; any other value is loaded
        // through loadImage.
        val avatarUrl = identityCard.avatar?.takeIf { it.isNotBlank() }
        if (avatarUrl != null) {
            if (avatarUrl.isEmpty()) imgAvatar.setImageDrawable(null) else imgAvatar.loadImage(avatarUrl)
        } else imgAvatar.setImageResource(R.drawable.common_ic_default_avatar)

        tvPromptTitle.text = textOrDefault(R.string.profile_identity_card_prompt_title, identityCard.promptTitle)

        tvBadge.text = textOrDefault(R.string.profile_identity_card_badge, identityCard.badgeText)

        tvNickname.text = textOrDefault(R.string.mine_unset_nickname, identityCard.nickname)

        tvGenderLabel.text = textOrDefault(R.string.profile_identity_card_gender_label, identityCard.genderLabel)

        tvGender.text = textOrDefault(R.string.profile_identity_card_unknown, identityCard.genderText)

        tvBirthdayLabel.text = textOrDefault(R.string.profile_identity_card_birthday_label, identityCard.birthdayLabel)

        // Prefers the server's birthdayDisplay. Otherwise both birthMonth and birthDay are needed
        // and are zero-padded as month/day, so 3 and 7 give "03/07". A missing month or day shows
        // the unknown string.
        tvBirthday.text = identityCard.birthdayDisplay?.takeIf { it.isNotBlank() }
            ?: identityCard.birthMonth?.let { m ->
                identityCard.birthDay?.let { d -> "%02d/%02d".format(m, d) }
                    ?: context.getString(R.string.profile_identity_card_unknown)
            } ?: context.getString(R.string.profile_identity_card_unknown)

        tvMbtiLabel.text = textOrDefault(R.string.profile_identity_card_mbti_label, identityCard.mbtiLabel)

        tvMbti.text = identityCard.mbti?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.profile_identity_card_unknown)

        tvCurrentIdentityLabel.text =
            textOrDefault(R.string.profile_identity_card_current_identity_label, identityCard.currentIdentityLabel)

        tvIdentity.text = textOrDefault(R.string.profile_guide_world_identity_default, identityCard.entryIdentityName)
        // Deferred with post. The gradient runs horizontally from x 0 to the measured text width
        // with three evenly spaced colors (positions are null), and CLAMP extends the edge colors
        // past that width. invalidate is needed to redraw with the new shader.
        tvIdentity.post {
            val paint = tvIdentity.paint
            val width = paint.measureText(tvIdentity.text.toString())
            paint.shader = LinearGradient(0f, 0f, width, 0f,
                intArrayOf(0xFF80C1E2.toInt(), 0xFFEEBAD1.toInt(), 0xFFDEE5A7.toInt()),
                null, Shader.TileMode.CLAMP)
            tvIdentity.invalidate()
        }
        // Unlike the other fields, the fallback here is a fixed literal rather than a string
        // resource.
        tvIdentitySubtitle.text = identityCard.entryIdentitySubtitle?.takeIf { it.isNotBlank() } ?: "TRAVELER"
        tvClaimButton.text = textOrDefault(R.string.profile_identity_card_claim, identityCard.claimButton)
    }

    /** Returns [text] unless it is null or blank, otherwise the string resource [resId]. */
    fun textOrDefault(resId: Int, text: String?): String =
        text?.takeIf { it.isNotBlank() } ?: context.getString(resId)

    suspend fun claimIdentity() {
        try {
            // Only the first emission of the claim flow is awaited, and its value is discarded.
            userRepository.claimProfileIdentityCard().first()
        } finally {
            claimInProgress = false
            flClaimButton.isEnabled = true
            dismiss()
            mainHandler.invoke()
        }
    }

}
