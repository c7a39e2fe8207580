/*
 * Provides a screen that edits one field of a goods, house or package record, or adds a goods
 * category, with the field chosen by the string type extra. initData reads the intent extras, then
 * switches on type to set the title, the hint, the input type and which of the single-line or
 * multi-line layouts is shown, copying the incoming value into both text fields. On confirm,
 * onClick maps type to a local flag and the flag to a CommonEvent key, posts the trimmed text on
 * the default EventBus and closes the screen, so the edit reaches whichever subscriber listens for
 * that key. The add type instead validates its inputs and sends a category-add request, closing
 * only when the server reports status 1. initView must run before initData because initData writes
 * into the views initView looks up.
 */
package com.jalvavik.bdsh.activity.management;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.MultilingualBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.DebugUtils;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.StringUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑商品信息
 */
public class EditInfoGoodsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * tv_back is made visible and wired to close the screen in initView, while tv_main_title
     * receives a per-type title in initData.
     */
    private TextView tv_back,tv_main_title;
    /**
     * btn_do posts only after checking that the visible field is non-empty, while btn_do2 posts
     * without that check and recognises a smaller set of types; for a recognised type both either
     * close the screen or start the category-add request.
     */
    private Button btn_do,btn_do2;
    /**
     * et_no 排序号
     * et_info 单行输入
     * et_info2 多行输入
     */
    private EditText et_no, et_info, et_decs_Lang, et_info2,et_info_lang;
    /****
     * ll_dan 单行输入布局
     * ll_duo 多行输入布局
     */
    private LinearLayout ll_dan,ll_duo;
    /**
     * type 操作类型
     */
    private String type = "", shopId = "",pId = "",name = "",nameLang = "",descs = "",orderNo = "";
    /**
     * Read from the I_ORDER_TYPE extra, falling back to TYPE_SHOP (0) when it is absent, and
     * forwarded unchanged as the last argument of the category-add request.
     */
    private int orderType = EXTRA_CODE_VALUE.TYPE_SHOP;
    /**
     * Only consulted for the add type, where a value equal to LEVEL_SECONDARY selects the
     * secondary-category title; initData replaces this 0 with the extra or LEVEL_FIRST.
     */
    private int level = 0;
    /**
     * Overwritten in initView from the stored preference, so the "cn" default only holds until the
     * views are set up.
     */
    private String sysSameLanguage = "cn";
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Intent extra keys a caller must use when starting this screen. S_TYPE is required because
     * initData switches on its value, while I_LEVEL, I_ORDER_TYPE and S_CATEGORY_ID only matter
     * for the add type.
     */
    public class EXTRA_CODE {
        /** 操作类型 */
        public static final String S_TYPE = "type";
        /**
         * The id read from this key is sent unchanged as the second argument of the category-add
         * request.
         */
        public static final String S_CATEGORY_ID = "categoryId";
        //type为add时传递类别等级
        public static final String I_LEVEL = "level";
        //type为add时传递orderType
        public static final String I_ORDER_TYPE = "orderType";
        //当前数值
        public static final String S_VALUE = "value";
    }

    /**
     * Accepted values of the S_TYPE extra. Each one picks a layout and hint in initData and an
     * event key in onClick; MODIFY appears in neither switch, so with it the title is never set
     * and neither button posts anything.
     */
    public class OPERATION_TYPE {
        /**  排序号 */
        public static final String ORDER_NO = "orderNo";
        /**  商品名称 */
        public static final String NAME = "name";
        /**  房屋名称 */
        public static final String HOME_NAME = "homename";
        /**  房屋描述 */
        public static final String HOME_DESCS = "homedescs";
        /**  商品价格 */
        public static final String PRICE = "price";
        /**  房屋价格 */
        public static final String PRICE_2 = "price2";
        /**  商品原价 */
        public static final String GOOD_ORIGINAL_PRICE = "godoriginalPrice";
        /**  打包费 */
        public static final String PACKET_PRICE = "packetPrice";
        /**  库存数量 */
        public static final String STOCK = "stock";
        /**  描述 */
        public static final String DESCS = "descs";
        /**  原价 */
        public static final String ORIGINAL_PRICE = "originalPrice";
        /**  添加表现形式 */
        public static final String ADD = "add";
        /**  修改表现形式 */
        public static final String MODIFY = "modify";
        /**  条形码 */
        public static final String CODE = "code";
        /**  商品重量 */
        public static final String GOOD_WEIGHT = "goodWeight";
        /**  套餐名称 */
        public static final String GROUP_NAME = "groupName";
        /**  套餐普通价 */
        public static final String GROUP_PRICE = "groupPrice";
        /**  商品英文名称 */
        public static final String NAME_LANG = "nameLang";
        /**  描述多语言版本 */
        public static final String DESCS_LANG = "descsLang";
        /**  套餐简介 */
        public static final String GROUP_INTRODUCTION = "introduction";
        /**  套餐详情 */
        public static final String GROUP_DETAILS = "groupDetails";
        /**  消费须知 */
        public static final String GROUP_NOTICE = "groupNotice";
        /**  消费时间 */
        public static final String USAGE_TIME = "usageTime";
        /**  最少起售 */
        public static final String MINBUYCOUNT = "minBuyCount";
    }

    /**
     * Category levels passed in I_LEVEL; only LEVEL_SECONDARY is tested, in the add branch of
     * initData, and LEVEL_FIRST is the default used when the extra is absent.
     */
    public static class LEVEL_CODE_VALUE{
        public static int LEVEL_FIRST = 1;
        public static int LEVEL_SECONDARY = 2;
    }

    /**
     * Values for the I_ORDER_TYPE extra; TYPE_SHOP is the default both for the field and for the
     * intent read, and whatever value arrives is forwarded to the category-add request without
     * further checks.
     */
    public static class EXTRA_CODE_VALUE{
        public static int TYPE_SHOP = 0;
        public static int TYPE_GROUP = 1;
    }


    /**
     * Sets the layout before initView so that findViewById can resolve the ids, then runs initView
     * before initData because initData writes titles, hints, text and filters into the views
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info_goods);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    /**
     * Looks up every view the class uses and registers this activity as the click listener for the
     * back label and both buttons, so all taps route through the id switch in onClick.
     */
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_no = (EditText) findViewById(R.id.et_no);
        et_info = (EditText) findViewById(R.id.et_info);
        et_info2 = (EditText) findViewById(R.id.et_info2);
        et_decs_Lang = (EditText) findViewById(R.id.et_decs_Lang);
        et_info_lang = (EditText) findViewById(R.id.et_info_lang);
        btn_do = (Button) findViewById(R.id.btn_do);
        btn_do2 = (Button) findViewById(R.id.btn_do2);
        ll_dan = (LinearLayout) findViewById(R.id.ll_dan);
        ll_duo = (LinearLayout) findViewById(R.id.ll_duo);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        btn_do.setOnClickListener(this);
        btn_do2.setOnClickListener(this);
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
    }

    /**
     * Reads the intent extras into fields, preloads the incoming value and configures the views
     * per type; the trailing filter and cursor steps run for every type, including unknown ones.
     */
    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(EditInfoGoodsActivity.this);
        // The shop id comes from stored preferences, not from the intent, and is only used by the
        // category-add request.
        shopId = SharePreferenceMethodUtils.getShareShopID();
        // Must be non-null: the switch below dispatches on this string, and a switch on a null
        // String throws a NullPointerException. An unknown value matches no case and leaves the
        // layout as inflated.
        type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
        orderType = getIntent().getIntExtra(EXTRA_CODE.I_ORDER_TYPE, EXTRA_CODE_VALUE.TYPE_SHOP);
        // An absent extra gives LEVEL_FIRST (1), so an add screen opened without a level shows the
        // top-level category title.
        level = getIntent().getIntExtra(EXTRA_CODE.I_LEVEL, LEVEL_CODE_VALUE.LEVEL_FIRST);
        // Null when the extra is absent; it is forwarded as is to the add request.
        pId = getIntent().getStringExtra(EXTRA_CODE.S_CATEGORY_ID);
        // The literal key equals EXTRA_CODE.S_VALUE. The value goes into both the single-line and
        // the multi-line field because the switch below has not yet chosen which layout is shown;
        // any exception here is swallowed so the screen still opens.
        try{
            String value = getIntent().getStringExtra("value");
            et_info.setText(value);
            et_info2.setText(value);
        }catch (Exception e){}

        // Each case sets the title and hint. Numeric types also restrict the keyboard, and
        // description-like types hide ll_dan and show ll_duo, which decides which field the posted
        // value is taken from.
        switch (type) {
            case OPERATION_TYPE.MINBUYCOUNT:
                tv_main_title.setText(getResources().getString(R.string.minbuycount));
                et_info.setHint(getResources().getString(R.string.inputminbuycount));
                // TYPE_CLASS_NUMBER without the decimal flag limits the keyboard to whole numbers,
                // unlike the price cases, which add TYPE_NUMBER_FLAG_DECIMAL.
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case OPERATION_TYPE.ORDER_NO://排序号
                tv_main_title.setText(getResources().getString(R.string.Item_OrderNo));
                et_info.setHint(getResources().getString(R.string.Please_enter_item_number));
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case OPERATION_TYPE.NAME://商品名称
                tv_main_title.setText(getResources().getString(R.string.Item_Name));
                et_info.setHint(getResources().getString(R.string.Please_enter_item_name));
                break;
            case OPERATION_TYPE.NAME_LANG:
                tv_main_title.setText(getResources().getString(R.string.English_name));
                et_info.setHint(getResources().getString(R.string.Please_enter_english_name));
                break;
            case OPERATION_TYPE.HOME_NAME://房屋名称
                // The house-related cases use literal titles and hints rather than string
                // resources, so they show the same text in every locale.
                tv_main_title.setText("房屋名称");
                et_info.setHint("请输入房屋名称");
                break;
            case OPERATION_TYPE.PRICE://商品价格
                tv_main_title.setText(getResources().getString(R.string.Price) );
                et_info.setHint(getResources().getString(R.string.Please_enter_item_price) );
                // The decimal flag allows a fractional part; the posted value is still the raw
                // trimmed text, with no numeric parsing in this class.
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.PRICE_2://房屋价格
                tv_main_title.setText("房屋价格");
                et_info.setHint("请输入房屋价格");
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.GOOD_ORIGINAL_PRICE://商品原价
                tv_main_title.setText(getResources().getString(R.string.Original_Price) );
                et_info.setHint(getResources().getString(R.string.Please_enter_item_original_price) );
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.PACKET_PRICE://打包费
                tv_main_title.setText(getResources().getString(R.string.Item_Meals_Fee));
                et_info.setHint(getResources().getString(R.string.Please_enter_item_meals_fee));
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.STOCK://商品库存
                tv_main_title.setText(getResources().getString(R.string.Item_Inventory) );
                et_info.setHint(getResources().getString(R.string.Please_enter_item_inventory));
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case OPERATION_TYPE.DESCS://描述
                tv_main_title.setText(getResources().getString(R.string.Description));
                ll_dan.setVisibility(View.GONE);
                ll_duo.setVisibility(View.VISIBLE);
                et_info2.setVisibility(View.VISIBLE);
                et_info2.setHint(getResources().getString(R.string.Please_enter_description));
                et_decs_Lang.setHint(getResources().getString(R.string.Please_enter_multilingual_content));
                // The multilingual description field appears only when the stored international
                // flag is exactly "1"; btn_do posts its text together with et_info2 under the same
                // event.
                if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())) {
                    et_decs_Lang.setVisibility(View.VISIBLE);
                }
                break;
            case OPERATION_TYPE.DESCS_LANG://描述多语言版本
                tv_main_title.setText(getResources().getString(R.string.English_Introduction));
                ll_dan.setVisibility(View.GONE);
                ll_duo.setVisibility(View.VISIBLE);
                et_info2.setHint(getResources().getString(R.string.Please_enter_english_introduction));
                break;
            case OPERATION_TYPE.HOME_DESCS://房屋描述
                tv_main_title.setText("房屋描述");
                ll_dan.setVisibility(View.GONE);
                ll_duo.setVisibility(View.VISIBLE);
                et_info2.setHint("请输入房屋描述");
                break;
            case OPERATION_TYPE.ADD://添加分类
                // True only when level is 2, so level 1 (the default) or any other value shows the
                // top-level title. Example: I_LEVEL 2 gives Secondary_Category, and a missing
                // extra gives Categories.
                if (LEVEL_CODE_VALUE.LEVEL_SECONDARY - level == 0) {
                    tv_main_title.setText(getResources().getString(R.string.Secondary_Category));
                }else {
                    tv_main_title.setText(getResources().getString(R.string.Categories));
                }
                // The add type keeps the single-line layout but also shows the sort number field;
                // getGoodsCategoryAdd reads et_info as the name, et_no as the sort number and
                // et_info_lang as the multilingual name.
                et_no.setVisibility(View.VISIBLE);
                et_info.setHint(getResources().getString(R.string.Please_fill_in_the_product_category_name));
                et_no.setHint(getResources().getString(R.string.Please_fill_in_the_product_category_sorting_number));
                et_info_lang.setHint(getResources().getString(R.string.Please_fill_in_the_product_category_multilingual_name));
                // This is the same preference test that getGoodsCategoryAdd uses to decide whether
                // the multilingual name is mandatory.
                if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())) {
                    et_info_lang.setVisibility(View.VISIBLE);
                }
                break;
            case OPERATION_TYPE.ORIGINAL_PRICE://原价
                tv_main_title.setText("房屋原价");
                et_info.setHint("请输入房屋原价");
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.CODE://条形码
                tv_main_title.setText("条形码");
                et_info.setHint("请输入条形码");
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.GOOD_WEIGHT://商品重量
                tv_main_title.setText(getResources().getString(R.string.commodity_weight));
                et_info.setHint(getResources().getString(R.string.Please_enter_product_weight));
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.GROUP_NAME://套餐名称
                tv_main_title.setText(getResources().getString(R.string.Group_Name));
                et_info.setHint(getResources().getString(R.string.Please_enter_the_package_name));
                break;
            case OPERATION_TYPE.GROUP_PRICE://套餐普通价
                tv_main_title.setText(getResources().getString(R.string.Package_Price));
                et_info.setHint(getResources().getString(R.string.Please_enter_the_package_price));
                et_info.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case OPERATION_TYPE.GROUP_INTRODUCTION://简介
                // This title resource comes from the com.hyphenate.easeui R class, while every
                // other case uses the app's own resources.
                tv_main_title.setText(getResources().getString(com.hyphenate.easeui.R.string.Introduction));
                ll_dan.setVisibility(View.GONE);
                ll_duo.setVisibility(View.VISIBLE);
                et_info2.setVisibility(View.VISIBLE);
                et_info2.setHint(getResources().getString(R.string.Please_enter_a_brief_introduction));
                break;
            case OPERATION_TYPE.GROUP_DETAILS://套餐详情
                tv_main_title.setText(getResources().getString(R.string.Package_Details));
                ll_dan.setVisibility(View.GONE);
                ll_duo.setVisibility(View.VISIBLE);
                et_info2.setVisibility(View.VISIBLE);
                et_info2.setHint(getResources().getString(R.string.Please_enter_package_details));
                break;
            case OPERATION_TYPE.GROUP_NOTICE://消费须知
                tv_main_title.setText(getResources().getString(R.string.Purchase_Notes));
                ll_dan.setVisibility(View.GONE);
                ll_duo.setVisibility(View.VISIBLE);
                et_info2.setVisibility(View.VISIBLE);
                et_info2.setHint(getResources().getString(R.string.Please_enter_the_purchase_notice));
                break;
            case OPERATION_TYPE.USAGE_TIME://消费时间
                tv_main_title.setText(getResources().getString(R.string.Time_spent));
                ll_dan.setVisibility(View.GONE);
                ll_duo.setVisibility(View.VISIBLE);
                et_info2.setVisibility(View.VISIBLE);
                et_info2.setHint(getResources().getString(R.string.Please_select_the_consumption_time));
                break;
        }

        // A TextView applies its filters to text set after they are installed, so the value
        // preloaded earlier by setText is neither filtered nor truncated; the character filter
        // runs first and the 60-character cap second. Only et_info2 gets these filters, so et_info
        // takes any character and any length.
        et_info2.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(60)}); //限制输入框字数为60
        // 光标置于文字末尾
        et_info2.setSelection(et_info2.getText().length());
        et_info.setSelection(et_info.getText().length());
        et_info_lang.setSelection(et_info_lang.getText().length());
    }

    //特殊字符过滤
    InputFilter inputFilter = new InputFilter() {
        // Matches any single character outside the allowed class, which holds letters, digits, the
        // escaped ranges, the listed punctuation, line breaks and whitespace; a match means the
        // inserted text contains something disallowed.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~\uFF01@#\uFFE5%\u2026\u2026&*\uFF08\uFF09\u2014\u2014+|{}\u3010\u3011\u2018\uFF1B\uFF1A\u201D\u201C\u2019\u3002\uFF0C\u3001\uFF1F\n\r\\s]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The matcher scans the whole source rather than only the start to end range, and one
            // disallowed character rejects the entire insertion. Example: pasting three characters
            // of which one is outside the class inserts none of them.
            Matcher matcher = pattern.matcher(source);
            if(matcher.find()){
                Toast.makeText(mContext,"不支持输入表情符号",Toast.LENGTH_SHORT).show();
                // Returning an empty string replaces the insertion with nothing, so the field
                // keeps its previous text and the toast explains the rejection.
                return "";
            }
            // Returning null tells the framework to accept the source unchanged, after which the
            // LengthFilter still caps the field at 60 characters.
            return null;
        }
    };

    /**
     * Routes taps by view id. Both confirm buttons translate type into a local flag and then the
     * flag into an event key, so supporting a new type needs a case in each type switch and a
     * matching case in each flag switch; the two buttons number their flags differently.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_do:
                // This check reads the field of the shown layout: et_info2 for the multi-line
                // types, whose value is posted from it, and et_info for the others.
                if (!TextUtils.isEmpty((ll_duo.getVisibility() == View.VISIBLE ? et_info2 : et_info).getText().toString())) {
                    // Local code for the second switch; -1 means the type is not handled and
                    // nothing is posted, and these numbers have no meaning outside this branch.
                    int flag = -1;
                    switch (type) {
                        case OPERATION_TYPE.ORDER_NO://排序号
                            flag = 0;
                            break;
                        case OPERATION_TYPE.NAME://商品名称
                            flag = 1;
                            break;
                        case OPERATION_TYPE.NAME_LANG:
                            flag = 2;
                            break;
                        case OPERATION_TYPE.HOME_NAME://房屋名称
                            flag = 3;
                            break;
                        case OPERATION_TYPE.PRICE://商品价格
                            flag = 4;
                            break;
                        case OPERATION_TYPE.GOOD_ORIGINAL_PRICE://商品原价
                            flag = 5;
                            break;
                        case OPERATION_TYPE.PACKET_PRICE://打包费
                            flag = 6;
                            break;
                        case OPERATION_TYPE.STOCK://商品库存
                            flag = 7;
                            break;
                        case OPERATION_TYPE.DESCS://描述
                            flag = 8;
                            break;
                        case OPERATION_TYPE.DESCS_LANG://描述多语言版本
                            flag = 9;
                            break;
                        case OPERATION_TYPE.HOME_DESCS://房屋描述
                            flag = 10;
                            break;
                        case OPERATION_TYPE.ADD://添加分类
                            flag = 11;
                            break;
                        case OPERATION_TYPE.PRICE_2://房屋价格
                            flag = 12;
                            break;
                        case OPERATION_TYPE.ORIGINAL_PRICE://房屋原价
                            flag = 13;
                            break;
                        case OPERATION_TYPE.CODE://条形码
                            flag = 14;
                            break;
                        case OPERATION_TYPE.GOOD_WEIGHT://商品重量
                            flag = 15;
                            break;
                        case OPERATION_TYPE.GROUP_NAME://套餐名称
                            flag = 16;
                            break;
                        case OPERATION_TYPE.GROUP_PRICE://套餐普通价
                            flag = 17;
                            break;
                        case OPERATION_TYPE.GROUP_INTRODUCTION://套餐简介
                            flag = 18;
                            break;
                        case OPERATION_TYPE.GROUP_DETAILS://套餐详情
                            flag = 19;
                            break;
                        case OPERATION_TYPE.GROUP_NOTICE://消费须知
                            flag = 20;
                            break;
                        case OPERATION_TYPE.USAGE_TIME://消费时间
                            flag = 21;
                            break;
                        case OPERATION_TYPE.MINBUYCOUNT://最少起售
                            flag = 22;
                            break;
                        default:
                            break;
                    }
                    // Every posting case trims the text, posts it and then closes the screen. The
                    // emptiness test above uses the untrimmed text, so a field holding only spaces
                    // passes it and posts an empty string.
                    switch (flag) {
                        case 0:
                            // The order number event uses the literal key 0 rather than a
                            // CommonEventKey constant, so a subscriber has to match on that
                            // number.
                            EventBus.getDefault().post(new CommonEvent(0, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 1:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsname, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 2:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsnameLang, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 3:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.HOUSENAME, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 4:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsprice, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 5:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.godoriginalPrice, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 6:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.packetPrice, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 7:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.stock, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 8:
                            // The only case in this branch that carries two values: the
                            // description and the multilingual description, which stays empty
                            // unless the international field was shown and filled.
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsdescs, et_info2.getText().toString().trim(), et_decs_Lang.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 9:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsdescsLang, et_info2.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 10:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.HOUSEDESC, et_info2.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        // The add type does not close here; getGoodsCategoryAdd validates its own
                        // fields and closes only after the server reports success.
                        case 11:
                            getGoodsCategoryAdd();
                            break;
                        case 12:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.PRICE2, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 13:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.originalPrice, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 14:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GOOD_CODE, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 15:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GOODWEIGHT, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 16:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_NAME, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 17:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_PRICE, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 18:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_INTRODUCTION, et_info2.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 19:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_DETAILS, et_info2.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 20:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_NOTICE, et_info2.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 21:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.USAGE_TIME, et_info2.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        case 22:
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.MINBUYCOUNT, et_info.getText().toString().trim()));
                            EditInfoGoodsActivity.this.onBackPressed();
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Unlike btn_do, this branch does no emptiness check, so an empty field is posted as
            // an empty string. Types missing from the switch below, such as NAME_LANG, STOCK, CODE
            // or MINBUYCOUNT, leave flag at -1, and the tap does nothing.
            case R.id.btn_do2:
                int flag = -1;
                switch (type) {
                    case OPERATION_TYPE.ORDER_NO://排序号
                        flag = 1;
                        break;
                    case OPERATION_TYPE.NAME://商品名称
                        flag = 0;
                        break;
                    case OPERATION_TYPE.HOME_NAME://房屋名称
                        flag = 2;
                        break;
                    case OPERATION_TYPE.HOME_DESCS://房屋描述
                        flag = 3;
                        break;
                    case OPERATION_TYPE.PRICE://商品价格
                        flag = 4;
                        break;
                    case OPERATION_TYPE.DESCS://描述
                        flag = 5;
                        break;
                    case OPERATION_TYPE.DESCS_LANG://描述多语言版本
                        flag = 6;
                        break;
                    case OPERATION_TYPE.PRICE_2://房屋价格
                        flag = 7;
                        break;
                    case OPERATION_TYPE.ORIGINAL_PRICE://房屋原价
                        flag = 8;
                        break;
                    case OPERATION_TYPE.ADD://添加
                        flag = 9;
                        break;
                    case OPERATION_TYPE.GROUP_NAME://套餐名称
                        flag = 10;
                        break;
                    case OPERATION_TYPE.GROUP_PRICE://套餐普通价
                        flag = 11;
                        break;
                    case OPERATION_TYPE.GROUP_INTRODUCTION://套餐简介
                        flag = 12;
                        break;
                    case OPERATION_TYPE.GROUP_DETAILS://套餐详情
                        flag = 13;
                        break;
                    case OPERATION_TYPE.GROUP_NOTICE://消费须知
                        flag = 14;
                        break;
                    case OPERATION_TYPE.USAGE_TIME://消费时间
                        flag = 15;
                        break;
                    default:
                        break;
                }
                // This numbering is independent of btn_do's: 0 is the goods name and 1 the order
                // number, the reverse of the first branch.
                switch (flag) {
                    case 0:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsname, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 1:
                        // Uses the same literal key 0 as btn_do's order-number case, so both
                        // buttons send the same event for that type.
                        EventBus.getDefault().post(new CommonEvent(0, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 2:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.HOUSENAME, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 3:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.HOUSEDESC, et_info2.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 4:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsprice, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 5:
                        // Posts only the description text; the multilingual description that
                        // btn_do sends under the same key is left out here.
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsdescs, et_info2.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 6:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.goodsdescsLang, et_info2.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 7:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.PRICE2, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 8:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.originalPrice, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 9:
                        // Runs the same validation and request as btn_do's add case, and
                        // getGoodsCategoryAdd returns early with a toast if a required input is
                        // blank.
                        getGoodsCategoryAdd();
                        break;
                    case 10:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_NAME, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 11:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_PRICE, et_info.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 12:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_INTRODUCTION, et_info2.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 13:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_DETAILS, et_info2.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 14:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.GROUP_NOTICE, et_info2.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    case 15:
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.USAGE_TIME, et_info2.getText().toString().trim()));
                        EditInfoGoodsActivity.this.onBackPressed();
                        break;
                    default:
                        break;
                }
                break;
            // The back label only closes the screen; nothing is posted, so the caller keeps its
            // previous value.
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    /** 分类添加 */
    private void getGoodsCategoryAdd() {
        // The three inputs are trimmed and stored in fields before validation; the checks read
        // these fields, while the request itself reads et_info again.
        name = et_info.getText().toString().trim();
        orderNo = et_no.getText().toString().trim();
        nameLang = et_info_lang.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure with its own toast: name,
        // then the multilingual name when it is required, then the sort number. Example: with both
        // the name and the sort number empty, only the name message appears.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext,getResources().getString(R.string.Category_name_cannot_be_empty));
            return;
        }
        // The multilingual name is mandatory only when the international preference is exactly
        // "1"; otherwise an empty value skips this check and langName stays empty.
        if("1".equals(SharePreferenceMethodUtils.getIsShowInternational()) && StringUtils.isEmpty(nameLang)) {
            ToastUtil.showToast(mContext,getResources().getString(R.string.Multilingual_name_cannot_be_empty));
            return;
        }
        if (StringUtils.isEmpty(orderNo)) {
            ToastUtil.showToast(mContext,getResources().getString(R.string.Please_fill_in_the_product_category_sorting_number));
            return;
        }
        // Both values default to an empty string and become JSON only when the matching text is
        // non-empty, so the request carries either "" or a serialized MultilingualBean.
        String langName = "";
        String langDescs = "";
        // The multilingual name is set as the en property of a MultilingualBean and serialized
        // with Gson, so the JSON shape follows that bean's fields.
        if (!TextUtils.isEmpty(nameLang)) {
            MultilingualBean langJavaBean = new MultilingualBean();
            langJavaBean.setEn(nameLang);
            langName = new Gson().toJson(langJavaBean);
        }
        // The multi-line field, preloaded in initData with the intent value, is wrapped the same
        // way and sent as langDescs when its trimmed text is non-empty.
        if (!TextUtils.isEmpty(et_info2.getText().toString().trim())) {
            MultilingualBean langJavaBean = new MultilingualBean();
            langJavaBean.setEn(et_info2.getText().toString().trim());
            langDescs = new Gson().toJson(langJavaBean);
        }
        //请求添加分类接口
        ApiManagementActions.getGoodsCategoryAdd(shopId, pId, et_info.getText().toString().trim(), descs, orderNo, langName, langDescs, orderType, new RequestCallBack<String>() {
            // The request sends the shop id, category id, trimmed name, the descs field (an empty
            // string at its declaration), the sort number, both JSON strings and orderType in that
            // order. On success the response body is parsed as a CommonRequestResultBean.
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print(responseInfo.result.toString());

                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 is the only value treated as success: the choosereleaseadd event, which
                // carries no payload, signals that a category was added, and then the screen
                // closes.
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext,getResources().getString(R.string.added_successfully));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.choosereleaseadd));
                    onBackPressed();
                } else {
                    // Any other status shows the server's error text and leaves the screen open
                    // with its inputs intact, so the user can correct them and tap again.
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure only shows a generic toast; the screen and its inputs stay
                // as they were, so retrying is another tap on a confirm button.
                ToastUtil.showToast(mContext,getResources().getString(R.string.Network_connection_error));
            }
        });
    }

}
