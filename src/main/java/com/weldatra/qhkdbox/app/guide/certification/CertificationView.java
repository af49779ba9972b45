/*
 * Holds the identity-verification form: it binds the ID-number, name, sex, birth-date and company
 * widgets, keeps the chosen sex in a field, and exposes getters that the owning screen reads.
 * After binding, initWidget wires the sex radio group and starts a combined text watcher. That
 * watcher enables the next button only while all four text inputs are acceptable. setOCRDatas
 * fills the same widgets from a recognition result, so the watcher re-evaluates the button as
 * those fields change.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.OCRResult;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class CertificationView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_women)
    RadioButton mRbWomen;
    @BindView(R.id.tv_choose_birth)
    TextView mTvChooseBirth;
    @BindView(R.id.tv_choose_express_company)
    TextView mTvChooseExpress;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Tracks the sex label apart from the radio group so getSex never has to query it. It stays
     * "男" until the group reports a change or setOCRDatas sets it.
     */
    private String mSex = "男";

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification);
        mEtIdCard.requestFocus();
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb_women maps to "男", including -1 when the check is
                // cleared.
                mSex = i == R.id.rb_women ? "女" : "男";
            }
        });
        observerNextButton();
    }

    /**
     * 下一步按钮的状态改变
     */
    private void observerNextButton() {
        // combineLatest emits only after each of the four sources has emitted once.
        // RxTextView.textChanges emits the current text on subscription, so the button state is
        // computed right away and again on every edit to any of the four widgets.
        Observable.combineLatest(RxTextView.textChanges(mEtIdCard), RxTextView.textChanges(mEtName)
                , RxTextView.textChanges(mTvChooseBirth), RxTextView.textChanges(mTvChooseExpress),
                new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(@NonNull CharSequence idCard, @NonNull CharSequence name, @NonNull CharSequence choiceBirth, @NonNull CharSequence choiceNum) {
                        // Example: an ID number that fails RegExUtils.isIdentityCardNo keeps the
                        // button disabled even when name, birth and company are all filled. The
                        // last parameter carries the company text.
                        return RegExUtils.isIdentityCardNo(idCard.toString()) &&
                                !TextUtils.isEmpty(name) && !TextUtils.isEmpty(choiceBirth) &&
                                !TextUtils.isEmpty(choiceNum);
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean valid) {
                mBtnNext.setEnabled(valid);
            }
        });
    }

    /**
     * Assumes ocrResult.no and ocrResult.name are non-null, since their lengths place the cursor
     * at the end of each field. Any sex value other than exactly "男", null included, selects the
     * women button. Both mSex and the group are set so they agree.
     */
    public void setOCRDatas(OCRResult ocrResult) {
        mEtIdCard.setText(ocrResult.no);
        mEtIdCard.setSelection(ocrResult.no.length());
        mEtName.setText(ocrResult.name);
        mEtName.setSelection(ocrResult.name.length());
        if (TextUtils.equals(ocrResult.sex, "男")) {
            mSex = "男";
            mRgSex.check(R.id.rb_man);
        } else {
            mSex = "女";
            mRgSex.check(R.id.rb_women);
        }
        mTvChooseBirth.setText(ocrResult.birth);
    }

    public String getBirthday() {
        // Removes every hyphen, so "1990-01-02" becomes "19900102".
        return mTvChooseBirth.getText().toString().replace("-", "");
    }

    public String getCompany() {
        return mTvChooseExpress.getText().toString();
    }

    public String getIdCard() {
        return mEtIdCard.getText().toString();
    }

    public String getName() {
        return mEtName.getText().toString();
    }

    public String getSex() {
        return mSex;
    }
}
