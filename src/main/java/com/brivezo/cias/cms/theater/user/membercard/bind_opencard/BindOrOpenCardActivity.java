/*
 * Drives a step-by-step form for either binding an existing member card or opening a new one,
 * chosen by an intent extra, on one ViewFlipper with a row of tab labels. onCreate builds the page
 * helpers for the chosen mode, shows the first page, then injects and starts the presenter. The
 * shared Next button forwards to whichever page is current, and that page hands its input to the
 * presenter. The presenter answers through the View methods, which call switchPage to mark the old
 * tab finished and draw the new one. Pages that the chosen mode does not use stay null.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntDef;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.user.membercard.wight.MemberCardHolder;
import com.brivezo.cias.cms.theater.user.widget.PwdOperationGroup;

import java.util.Locale;

import javax.inject.Inject;

/**
 * 绑定和开通会员卡使用的是同一套页面。
 *
 */
public class BindOrOpenCardActivity extends BaseSimpleActionBarActivity implements BindOrOpenCardContract.View {

    /**
     * Intent extra keys. The cinema extra is required, and the open-type extra falls back to
     * OPEN_TYPE_BIND_CARD when it is absent.
     */
    public static final String EXTRA_NAME_CINEMA = "cinema";
    public static final String EXTRA_NAME_OPEN_TYPE = "open_type";
    public static final int OPEN_TYPE_BIND_CARD = 1;
    public static final int OPEN_TYPE_OPEN_CARD = 2;

    /**
     * Restricts an int annotated with OpenType to the two constants above, so lint can check it.
     */
    @IntDef({OPEN_TYPE_BIND_CARD, OPEN_TYPE_OPEN_CARD})
    public @interface OpenType {
    }

    // 分别担任布局的创建维护工作
    private PageHelper cardPage;// 输入卡号和卡密时的左边
    /**
     * cardPage and pwdPage are built only in bind mode, and inputPwdPage and confirmPwdPage only
     * in open mode. The pair for the other mode stays null, so code that reaches those fields must
     * run in the matching mode.
     */
    private PageHelper pwdPage;// 输入卡号和卡密时的右边
    private PageHelper inputPwdPage;// 开通会员卡时输入密码
    private PageHelper confirmPwdPage;// 开通会员卡时确认密码
    /**
     * Built in both modes. Its ValidCodeNextHelper decides which presenter calls the Next and
     * resend actions make.
     */
    private ValidCodePageHelper validCodePage;// 输入验证码，绑卡和开卡都用到

    /**
     * Set by the Dagger component at the end of onCreate. It is still null while the first page is
     * built and drawn.
     */
    @Inject
    BindOrOpenCardPresenter presenter;

    /**
     * Stays null until the first switchPage in onCreate. The Next click reads it, so it must be
     * set before the user can tap.
     */
    private PageHelper currentPage;// 目前所在界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        Cinema cinema = extras.getParcelable(EXTRA_NAME_CINEMA);
        // A missing cinema ends the screen at once, before any view, page or injection work is
        // done.
        if (cinema == null) {
            finish();
            return;
        }
        ViewFlipper flipper = (ViewFlipper) ButterKnife.findById(this, R.id.flipper_bind_card_input);

        ViewStub cardSub = (ViewStub) ButterKnife.findById(this, R.id.layout_member_card);
        // The card preview stub is inflated once here, and the same holder is shared by the pages
        // that show or hide the preview.
        MemberCardHolder cardHolder = new MemberCardHolder(cardSub.inflate());

        // Stays OPEN_TYPE_BIND_CARD when the extra is absent, so any value other than that
        // constant takes the open branch.
        @OpenType int openType = extras.getInt(EXTRA_NAME_OPEN_TYPE, OPEN_TYPE_BIND_CARD);

        ValidCodeNextHelper validCodeHelper;
        // This value may be null. In open mode it fills the card preview only when present, and it
        // is passed to the module in either mode.
        CardProductListResponse.CardProduct cardProduct = extras.getParcelable("extra_card_product");
        int actionBarTitleRes;
        // Bind flow: card number, then card password, then SMS code, on flipper children 0, 1 and
        // 2.
        if (OPEN_TYPE_BIND_CARD == openType) {
            // 此时操作绑定
            cardPage = new CardPageHelper(findTab(R.id.text_tab_card), cardHolder, flipper);
            pwdPage = new PwdPageHelper(findTab(R.id.text_tab_pwd), cardHolder, flipper);
            validCodeHelper = new BindCardValidCodeNextHelper();
            // Drawn before injection. switchPage touches only views, so it does not need the
            // presenter yet.
            showCardPage();

            actionBarTitleRes = R.string.title_bind_card;
        } else {
            // 此时操作开通
            EditText editPwd = (EditText)ButterKnife.findById(flipper, R.id.edit_pwd);
            ImageView imgOperation = (ImageView)ButterKnife.findById(flipper, R.id.drawable_operation);
            PwdOperationGroup group = new PwdOperationGroup(editPwd, imgOperation,6);
            group.setIuputType(InputType.TYPE_CLASS_NUMBER);
            if(cardProduct != null) {
                cardHolder.bindCardProduct(cardProduct);
            }

            inputPwdPage = new InputPwdPageHelper(findTab(R.id.text_tab_card), flipper, editPwd, group);
            confirmPwdPage = new ConfirmPwdPageHelper(findTab(R.id.text_tab_pwd), cardHolder, flipper, editPwd, group);
            validCodeHelper = new OpenCardValidCodeNextHelper();
            showInputPwdPage();
            actionBarTitleRes = R.string.title_open_card;
        }

        String actionBarTitle = getString(actionBarTitleRes);
        // The title resource is a format string, filled with the cinema name using the device
        // locale.
        String actionBarShowTitle = String.format(Locale.getDefault(), actionBarTitle, cinema.getCinemaName());
        displayTitle(actionBarShowTitle);

        // Built after the mode branch because it needs the chosen ValidCodeNextHelper. Its view
        // stub is inflated only when the page is first drawn.
        validCodePage = new ValidCodePageHelper(new TabText((TextView)ButterKnife.findById(this, R.id.text_tab_vaild_code)),
                (ViewStub)ButterKnife.findById(this, R.id.layout_vaild_code), flipper, validCodeHelper);

        BindOrOpenCardModule module = new BindOrOpenCardModule(this, cinema, cardProduct);
        APIServiceComponent apiComponent = ((TheaterApp) getApplication()).getAPIServiceComponent();
        // Injection runs last so the module can carry this activity as the View. start() runs only
        // after presenter has been set.
        DaggerBindOrOpenCardComponent.builder().aPIServiceComponent(apiComponent)
                .bindOrOpenCardModule(module)
                .build().inject(this);

        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returning OK passes OK on to this screen's caller and closes the screen.
        // Every other result is ignored.
        if(1 == requestCode &&
               RESULT_OK == resultCode){
            setResult(RESULT_OK);
            finish();
        }
    }

    private TabText findTab(@IdRes int tabTextId) {
        return new TabText((TextView)ButterKnife.findById(this, tabTextId));
    }

    @Override
    public void showLoading() {
        // showLoading and cancelLoading map one-to-one onto the dialog's inc and dec calls, so
        // each show from the presenter needs a matching cancel.
        DefaultRequesterDialog.incShow(this);
    }

    @Override
    public void cancelLoading() {
        DefaultRequesterDialog.decShow();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getApplicationContext(), message);
    }

    @Override
    public void showLogin() {
        ActivityRouter.gotoLogin(this);
    }

    @Override
    public void showCardPage() {
        switchPage(cardPage);
    }

    @Override
    public void showPwdPage() {
        switchPage(pwdPage);
    }

    @Override
    public void showVaildCodePage(String phone) {
        // switchPage must come first, because drawing the page inflates the stub that holds the
        // phone text that showPhone writes to.
        switchPage(validCodePage);
        validCodePage.showPhone(phone);
    }

    @Override
    public void setVaildCodeTime(int time) {
        // Both countdown methods write into the code page's tab label. setVaildCodeTimeStop also
        // turns the phone text into a resend link, so the code page must have been drawn before
        // either method is called.
        validCodePage.showCountdown(time);
    }

    @Override
    public void setVaildCodeTimeStop() {
        validCodePage.resetCountdown();
    }

    @Override
    public void showInputPwdPage() {
        switchPage(inputPwdPage);
    }

    @Override
    public void showConfirmPwdPage() {
        switchPage(confirmPwdPage);
    }

    @Override
    public void showBindSuccess() {
        Intent intent = new Intent(this, BindSuccessActivity.class);
        // CLEAR_TOP removes any activities above an existing BindSuccessActivity in the task. This
        // screen then returns OK and closes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showConfirmOrder(String orderNo, CardProductListResponse.CardProduct cardProduct) {
        ActivityRouter.gotoCardProductOrderConfirmWithResult(this, orderNo, cardProduct);
    }

    @OnClick(R.id.text_action_next)
    void onAcitonNext() {
        // Which presenter method runs depends on the current page and the mode.
        currentPage.onNext();
    }

    /**
     * 页面切换方法，切换时更新样式
     */
    private void switchPage(PageHelper newPage) {
        // Showing the current page again does nothing, so its tab is not marked finished.
        if (newPage == currentPage) {
            return;
        }

        // The old page is finished before the new one is drawn. Its tab gets the check icon and
        // becomes enabled but keeps its selected flag. Subclasses use onFinished to cache and
        // clear input or to hide the card preview.
        if (currentPage != null) {
            currentPage.onFinished();
        }

        currentPage = newPage;
        currentPage.draw();
    }

    /**
     * 封装详细的页面信息和操作步骤。通过{@link PageHelper#draw()}和{@link PageHelper#onFinished()}，
     * 实现{@link ViewFlipper}和{@link TabText}的展现和隐藏。
     */
    private abstract class PageHelper {
        private final TabText tab;
        final ViewFlipper flipper;

        PageHelper(TabText tab, ViewFlipper flipper) {
            this.tab = tab;
            // Every page starts with its tab in the unselected, disabled state, even though
            // TabText already resets itself when built.
            this.tab.reset();

            this.flipper = flipper;
        }

        /**
         * 点击下一步之后，将所有的校验逻辑提供给presenter进行校验，校验成功之后，调用相应
         * ui显示
         */
        public abstract void onNext();

        /**
         * Index of the flipper child this page shows. Both open-mode password pages return the
         * same index.
         */
        public abstract int getWhichChildInput();

        /**
         * The value of this page, which is also read by the presenter calls of later pages.
         */
        protected abstract String getInputValue();

        /**
         * 页面绘制
         */
        public void draw() {
            tab.select();
            flipper.setDisplayedChild(getWhichChildInput());
        }

        /**
         * 设置tab显示的文字
         */
        void setTabText(String text) {
            tab.setLabel(text);
        }

        /**
         * 当前页面走完，下一步，标志此界面已经完成。
         */
        public void onFinished() {
            tab.markFinished();
        }
    }

    /**
     * 实现tab左侧的小图标的三态处理。
     * <p>
     * 完成状态{@link #markFinished()}：方框打勾，可点击
     * 选中状态{@link #select()}：方框带倒三角
     * 重置状态{@link #reset()}：方框，不可点击
     */
    private static final class TabText {
        private final TextView textView;

        TabText(TextView textView) {
            this.textView = textView;
            reset();
        }

        /**
         * 重置状态：方框，不可点击
         */
        private void reset() {
            textView.setSelected(false);
            textView.setEnabled(false);
            // Resource id 0 removes the left compound drawable.
            setIcon(0);
        }

        /**
         * 选中状态：方框带倒三角
         */
        private void select() {
            // Selecting a tab does not enable it; only markFinished does.
            textView.setSelected(true);
            setIcon(R.drawable.stepdot_input);
        }

        /**
         * 设置tab text
         */
        private void setLabel(String text) {
            textView.setText(text);
        }

        private void setIcon(@DrawableRes int resId) {
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }

        /**
         * 完成状态：方框打勾，可点击
         */
        private void markFinished() {
            setIcon(R.drawable.stepdot_finish);
            textView.setEnabled(true);
        }
    }

    /**
     * 通过额外页面{@link #cardHolder}的显示隐藏，处理绑卡界面左侧绘制逻辑
     */
    private final class CardPageHelper extends PageHelper {
        private final EditText cardInput;// 左边输入卡号界面
        private final MemberCardHolder cardHolder;// 提供额外页面，光住扭动画和显示隐藏

        CardPageHelper(TabText tab, MemberCardHolder cardHolder, ViewFlipper flipper) {
            super(tab, flipper);

            // The card number field is flipper child 0, and every text change is mirrored into the
            // card preview.
            this.cardInput = (EditText) ButterKnife.findById(flipper, R.id.edit_card);
            this.cardHolder = cardHolder;
            this.cardInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.cardInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String cardNum = editable.toString();
                    cardHolder.setCardNum(cardNum);
                }
            });
        }

        @Override
        public void onNext() {
            presenter.onCardPageNext(getInputValue());
        }

        @Override
        public int getWhichChildInput() {
            return 0;
        }

        @Override
        protected String getInputValue() {
            return cardInput.getText().toString();
        }

        @Override
        public void draw() {
            super.draw();

            // Runs after the base draw, so the tab and flipper child are updated before the
            // preview changes.
            cardHolder.setEncryptCardNum();
        }
    }

    /**
     * 通过额外页面{@link #cardHolder}的显示隐藏，处理绑卡界面右侧绘制逻辑
     */
    private final class PwdPageHelper extends PageHelper {
        private final EditText pwdInput;
        private final PwdOperationGroup operationGroup;
        private final MemberCardHolder cardHolder;

        PwdPageHelper(TabText tab, MemberCardHolder cardHolder, ViewFlipper flipper) {
            super(tab, flipper);

            // The password field is flipper child 1, the same child the open-mode password pages
            // use.
            this.pwdInput = (EditText) ButterKnife.findById(flipper, R.id.edit_pwd);
            ImageView imgOperation = (ImageView)ButterKnife.findById(flipper, R.id.drawable_operation);
            operationGroup = new PwdOperationGroup(pwdInput, imgOperation,6);
            operationGroup.setIuputType(InputType.TYPE_CLASS_NUMBER);
            this.cardHolder = cardHolder;
        }

        @Override
        public void onNext() {
            // Sends the card number from cardPage together with this password, so cardPage's field
            // must still hold its text.
            presenter.onPwdPageNext(cardPage.getInputValue(), getInputValue());
        }

        @Override
        public int getWhichChildInput() {
            return 1;
        }

        @Override
        protected String getInputValue() {
            return pwdInput.getText().toString();
        }

        @Override
        public void draw() {
            super.draw();
            operationGroup.setOperationVisiable();
        }

        @Override
        public void onFinished() {
            super.onFinished();
            // Leaving the password step hides the card preview for the code step.
            cardHolder.getGroupView().setVisibility(View.GONE);
        }
    }


    /**
     * 开通会员卡，输入密码
     */
    private class InputPwdPageHelper extends PageHelper{
        private final EditText input;
        private final PwdOperationGroup operationGroup;
        /**
         * The value saved when the page is left, because the shared EditText is cleared for the
         * next step.
         */
        private String cachedInput;
        InputPwdPageHelper(TabText tab, ViewFlipper flipper, String title, EditText input, PwdOperationGroup operationGroup) {
            super(tab, flipper);
            setTabText(title);
            this.input = input;
            this.operationGroup = operationGroup;
            this.operationGroup.setContentVisiable(true);
        }
        InputPwdPageHelper(TabText tab, ViewFlipper flipper, EditText input, PwdOperationGroup operationGroup) {
            this(tab, flipper, "输入密码", input, operationGroup);
        }

        @Override
        public void draw() {
            super.draw();
            operationGroup.setOperationVisiable();
        }

        @Override
        public void onFinished() {
            super.onFinished();
            // The value is cached before the field is cleared. Example: the user types 123456 and
            // presses Next, and the presenter shows the confirm page. This method caches 123456
            // and empties the field, so the confirm entry starts blank.
            cachedInput = getInputValue();
            input.setText("");
        }

        @Override
        protected String getInputValue() {
            // When the cache is empty, as TextUtil judges it, the live field text is returned.
            // Once a value is cached, later edits of the shared field no longer change the result.
            if (TextUtil.isEmpty(cachedInput)) {
                return input.getText().toString();
            }

            return cachedInput;
        }

        @Override
        public void onNext() {
            presenter.onInputPageNext(getInputValue());
        }

        @Override
        public int getWhichChildInput() {
            // Both open-mode password pages show child 1. The tab labels and the cached values are
            // what tell the two pages apart.
            return 1;
        }
    }

    /**
     * 开通会员卡，确认密码
     */
    private final class ConfirmPwdPageHelper extends InputPwdPageHelper {

        private final MemberCardHolder cardHolder;
        ConfirmPwdPageHelper(TabText tab, MemberCardHolder cardHolder, ViewFlipper flipper, EditText input, PwdOperationGroup operationGroup) {
            super(tab, flipper, "确认密码", input, operationGroup);
            this.cardHolder = cardHolder;
            operationGroup.setContentVisiable(true);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            // Leaving the confirm step hides the card preview, as the bind password page does.
            cardHolder.getGroupView().setVisibility(View.GONE);
        }

        @Override
        public void onNext() {
            // The first password comes from inputPwdPage's cache, because the shared field now
            // holds only the confirmation.
            presenter.onConfirmPwdPageNext(inputPwdPage.getInputValue(), getInputValue());
        }
    }

    /**
     * 在输入验证码界面进对应的操作
     */
    private interface ValidCodeNextHelper {
        /**
         * 获取输入值之后的操作
         */
        void onNext(String validCode);

        /**
         * 重新发送短信验证码的点击事件
         */
        void resendVaildCode();
    }

    /**
     * 绘制输入验证码界面
     */
    private final class ValidCodePageHelper extends PageHelper {
        private final ViewStub stub;
        private final EditText codeInput;
        private final String resendLabel;
        private final ValidCodeNextHelper nextHelper;
        /**
         * Stays null until the first draw inflates the stub. showPhone and showResendLink both
         * need it to be set.
         */
        private TextView phoneText;

        ValidCodePageHelper(TabText tab, ViewStub stub, ViewFlipper flipper, ValidCodeNextHelper nextHelper) {
            super(tab, flipper);
            this.codeInput = (EditText) ButterKnife.findById(flipper, R.id.edit_vaild_code);
            this.stub = stub;
            this.resendLabel = getString(R.string.tab_vaild_code_text);
            this.nextHelper = nextHelper;
        }

        void showPhone(String encodePhone) {
            String phoneReminder = getString(R.string.bind_crad_vaild_code_reminde);
            String phoneNumber =
                    TextUtil.PhoneNumberFormater.encryptFormat(encodePhone);
            // The phone number is masked by TextUtil's formatter and then inserted into the
            // reminder format string.
            phoneText.setText(String.format(Locale.getDefault(), phoneReminder, phoneNumber));
        }

        /**
         * 展示重新发送验证码的链接
         */
        void showResendLink(){
            String phoneReminder = getString(R.string.bind_crad_vaild_code_resend_reminde);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            phoneText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString(phoneReminder);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setColor(ResourcesCompat.getColor(getResources(),
                            R.color.important_text,null));
                    textPaint.setUnderlineText(true);
                }

                @Override
                public void onClick(View view) {
                    nextHelper.resendVaildCode();
                }
            };
            // The span covers exactly this phrase, so the resource text must contain it.
            int start = phoneReminder.indexOf("重新发送");
            int end = start + "重新发送".length();
            spannableString.setSpan(clickSpan, start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//点击那个的文字
            phoneText.setText(spannableString);
        }

        @Override
        public void draw() {
            super.draw();

            // The stub is inflated only on the first draw, since a ViewStub can be inflated only
            // once.
            if (phoneText == null) {
                View root = stub.inflate();
                phoneText = (TextView) ButterKnife.findById(root, R.id.text_phone);
            }
        }

        @Override
        protected String getInputValue() {
            return codeInput.getText().toString();
        }

        @Override
        public void onNext() {
            if(nextHelper != null) {
                nextHelper.onNext(getInputValue());
            }
        }

        @Override
        public int getWhichChildInput() {
            return 2;
        }

        /**
         * 显示剩余倒计时
         */
        void showCountdown(int restTime) {
            // %02d pads the number to at least two digits. With 5 the label becomes the resend
            // label plus 05", and with 120 it becomes the resend label plus 120".
            setTabText(String.format(Locale.getDefault(), "%s %02d\"", resendLabel, restTime));
        }

        /**
         * 重置tab的显示
         */
        void resetCountdown() {
            // Restores the plain label and replaces the phone reminder with the resend link.
            setTabText(resendLabel);

            showResendLink();
        }
    }

    /**
     * 绑卡短信验证码页面点击下一步以及重新发送验证码之后处理方式
     */
    private final class BindCardValidCodeNextHelper implements ValidCodeNextHelper {

        @Override
        public void onNext(String validCode) {
            // Reads the card number and password fields live on each call, which works because the
            // bind pages never clear those fields.
            presenter.onBindCardVaildCodePageNext(cardPage.getInputValue(),
                    pwdPage.getInputValue(), validCode);
        }

        @Override
        public void resendVaildCode() {
            presenter.resendVaildCodeBindPage(cardPage.getInputValue(), pwdPage.getInputValue());
        }

    }

    /**
     * 开卡短信验证码页面点击下一步以及重新发送验证码之后处理方式
     */
    private final class OpenCardValidCodeNextHelper implements ValidCodeNextHelper {
        @Override
        public void onNext(String validCode) {
            // Uses inputPwdPage's cached password and reads only the code fresh. The resend call
            // below passes no input at all.
            presenter.onOpenCardVaildCodePageNext(inputPwdPage.getInputValue(), validCode);
        }

        @Override
        public void resendVaildCode() {
            presenter.resendVaildCodeOpenPage();
        }
    }

}
