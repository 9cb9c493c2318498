package org.dync.giftlibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the giftlibrary (LiveGiftLayout fork): the gift picker. The ViewPager shows the gifts,
 * {@link #COLUMNS} x {@link #ROWS} a page, with one dot per page in the dots container; the RecyclerView is a
 * row of counts to send (x1 first, chosen at the start). Tapping a gift picks it; after every change of gift
 * or count the listeners hear the pick: GiftListener.getGiftInfo(picture, name, price) and
 * RefreshMoneyView.refrehView(count, gift id, name, price, picture). "picture" is the gift's key (e.g.
 * "One_lollipop2", what gift messages carry); its image is assets/p/NNN.png with NNN = id - 1.
 * init(null) uses the built-in catalogue of 18 gifts ({@link #defaultGifts()}).
 */
public class GiftPanelControl {

    public static final int COLUMNS = 4;
    public static final int ROWS = 2;
    private static final int[] COUNTS = {1, 10, 30, 66, 99, 188, 520};
    private static final int PICKED_BG = 0x33ff8a00;
    private static final int DOT_ON = 0xff666666;
    private static final int DOT_OFF = 0xffcccccc;

    /** Told which gift is picked: its picture key, name and unit price. */
    public interface GiftListener {
        void getGiftInfo(String picture, String name, String price);
    }

    /** Told the whole pick: the count, the gift's id, name, unit price and picture key. */
    public interface RefreshMoneyView {
        void refrehView(String count, int giftId, String name, String price, String picture);
    }

    /** One gift on offer. */
    public static class Gift {
        public final int id;
        public final String key;
        public final String name;
        public final int price;

        public Gift(int id, String key, String name, int price) {
            this.id = id;
            this.key = key;
            this.name = name;
            this.price = price;
        }

        /** The gift's picture in the assets. */
        public String assetPath() {
            return String.format("p/%03d.png", id - 1);
        }
    }

    private final Context context;
    private final ViewPager viewPager;
    private final RecyclerView countList;
    private final LinearLayout dots;
    private final float dp;
    private final ExpressionUtil pictures = new ExpressionUtil();
    private final List<GiftGridAdapter> pageAdapters = new ArrayList<>();

    private List<Gift> gifts = Collections.emptyList();
    private Gift picked;
    private int count = COUNTS[0];
    private GiftListener giftListener;
    private RefreshMoneyView refreshMoneyView;

    public GiftPanelControl(Context context, ViewPager viewPager, RecyclerView recyclerView, LinearLayout dotsLayout) {
        this.context = context;
        this.viewPager = viewPager;
        this.countList = recyclerView;
        this.dots = dotsLayout;
        this.dp = context.getResources().getDisplayMetrics().density;
    }

    /** The 18 gifts on offer when init is given no list (ids 1-18, prices in gold coins). */
    public static List<Gift> defaultGifts() {
        List<Gift> list = new ArrayList<>();
        list.add(new Gift(1, "One_lollipop2", "棒棒糖", 1));
        list.add(new Gift(2, "One_nobelprize1", "诺贝尔奖", 66));
        list.add(new Gift(3, "one_bouquet3", "一束花", 5));
        list.add(new Gift(4, "one_bear4", "小熊", 10));
        list.add(new Gift(5, "one_goldenguitar5", "吉他", 20));
        list.add(new Gift(6, "one_lembogene6", "莱博基尼", 188));
        list.add(new Gift(7, "two_champagne1", "香槟", 30));
        list.add(new Gift(8, "two_Hug2", "抱抱", 2));
        list.add(new Gift(9, "two_cake6", "蛋糕", 15));
        list.add(new Gift(10, "two_ring4", "钻戒", 99));
        list.add(new Gift(11, "two_loveyou5", "一起兜风", 52));
        list.add(new Gift(12, "two_crystalshoes3", "水晶鞋", 66));
        list.add(new Gift(13, "three_funnyMaster1", "搞怪达人", 8));
        list.add(new Gift(14, "three_fulloflove2", "爱心满满", 5));
        list.add(new Gift(15, "three_gourmetMaster3", "美食达人", 8));
        list.add(new Gift(16, "three_grammy4", "格莱美", 88));
        list.add(new Gift(17, "three_kiss5", "吻", 3));
        list.add(new Gift(18, "three_osca6", "奥斯卡", 88));
        return list;
    }

    public void init(List<Gift> giftList) {
        gifts = giftList != null ? new ArrayList<>(giftList) : defaultGifts();
        picked = null;
        count = COUNTS[0];
        setUpPages();
        setUpCounts();
    }

    public void setGiftListener(GiftListener listener) {
        giftListener = listener;
    }

    public void setRefrechMoneyView(RefreshMoneyView view) {
        refreshMoneyView = view;
    }

    private void pick(Gift gift) {
        picked = gift;
        for (GiftGridAdapter adapter : pageAdapters) {
            adapter.notifyDataSetChanged();
        }
        report();
    }

    private void report() {
        if (picked == null) {
            return;
        }
        String price = String.valueOf(picked.price);
        if (giftListener != null) {
            giftListener.getGiftInfo(picked.key, picked.name, price);
        }
        if (refreshMoneyView != null) {
            refreshMoneyView.refrehView(String.valueOf(count), picked.id, picked.name, price, picked.key);
        }
    }

    // ---- gift pages ----

    private void setUpPages() {
        pageAdapters.clear();
        final int perPage = COLUMNS * ROWS;
        final int pages = Math.max(1, (gifts.size() + perPage - 1) / perPage);
        for (int p = 0; p < pages; p++) {
            pageAdapters.add(new GiftGridAdapter(gifts.subList(p * perPage, Math.min(gifts.size(), (p + 1) * perPage))));
        }
        if (viewPager != null) {
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pageAdapters.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    GridView grid = new GridView(context);
                    grid.setNumColumns(COLUMNS);
                    grid.setVerticalSpacing((int) (4 * dp));
                    grid.setSelector(android.R.color.transparent);
                    grid.setAdapter(pageAdapters.get(position));
                    container.addView(grid);
                    return grid;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showDot(position);
                }
            });
        }
        if (dots != null) {
            dots.removeAllViews();
            for (int p = 0; p < pages; p++) {
                View dot = new View(context);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (7 * dp), (int) (7 * dp));
                lp.leftMargin = lp.rightMargin = (int) (4 * dp);
                dots.addView(dot, lp);
            }
            dots.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
            showDot(viewPager != null ? viewPager.getCurrentItem() : 0);
        }
    }

    private void showDot(int page) {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((GradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == page ? DOT_ON : DOT_OFF);
        }
    }

    private class GiftGridAdapter extends BaseAdapter {

        private final List<Gift> page;

        GiftGridAdapter(List<Gift> page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.size();
        }

        @Override
        public Object getItem(int position) {
            return page.get(position);
        }

        @Override
        public long getItemId(int position) {
            return page.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                int pad = (int) (4 * dp);
                cell.setPadding(pad, pad, pad, pad);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                cell.addView(image, new LinearLayout.LayoutParams((int) (44 * dp), (int) (44 * dp)));
                cell.addView(label(13, 0xff333333));
                cell.addView(label(11, 0xffff8a00));
            }
            final Gift gift = page.get(position);
            ((ImageView) cell.getChildAt(0)).setImageBitmap(pictures.parser(context, gift.assetPath()));
            ((TextView) cell.getChildAt(1)).setText(gift.name);
            ((TextView) cell.getChildAt(2)).setText(gift.price + "金");
            cell.setBackgroundColor(gift == picked ? PICKED_BG : Color.TRANSPARENT);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(gift);
                }
            });
            return cell;
        }

        private TextView label(int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            return view;
        }
    }

    // ---- counts ----

    private void setUpCounts() {
        if (countList == null) {
            return;
        }
        countList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        countList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(context);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setGravity(Gravity.CENTER);
                int padH = (int) (14 * dp);
                int padV = (int) (6 * dp);
                view.setPadding(padH, padV, padH, padV);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = lp.rightMargin = (int) (4 * dp);
                view.setLayoutParams(lp);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final int value = COUNTS[position];
                TextView view = (TextView) holder.itemView;
                view.setText("x" + value);
                boolean on = value == count;
                view.setTextColor(on ? Color.WHITE : 0xff333333);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(12 * dp);
                bg.setColor(on ? 0xffff8a00 : 0xffeeeeee);
                view.setBackground(bg);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        count = value;
                        notifyDataSetChanged();
                        report();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return COUNTS.length;
            }
        });
    }
}
