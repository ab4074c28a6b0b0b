/*
 * Draws a small, fixed-height overview of a seat map with one bitmap per seat chosen by the seat's
 * status. setData rebuilds the seat map keyed by seat key and takes the row and column counts from
 * the largest coordinates. It then sizes the view to keep the seat bitmap's aspect ratio.
 * setSoldData replaces entries with sold or locked seats, at any time before or after setData, and
 * drops selected seats that have become unavailable. onDraw paints every mapped seat inside
 * seatArea, then a red border around highlightRect, which updateSeatArea moves to a range of
 * cells. setData must run once the view has layout params.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.Seat;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 小尺寸的座位图
 */
public class SmallSeatView extends View {
    /**
     * The last list given to setData, copied; it is mainly tested for emptiness, while drawing
     * uses seatMap.
     */
    private List<Seat> seats;
    /**
     * Sold and locked seats kept from setSoldData so they can be merged again when setData arrives
     * later.
     */
    private List<Seat> soldSeats;
    private List<Seat> selectedSeats;

    /**
     * Seat key to seat; what onDraw paints. Sold seats replace entries here.
     */
    private Map<String, Seat> seatMap;

    /**
     * Decoded once in the constructor. The intrinsic size of seatAvailable sets the
     * width-to-height ratio of every cell.
     */
    private BitmapDrawable seatAvailable, seatLocked, seatSelected, seatKota;
    private BitmapDrawable loverNormalLeft, loverNormalRight, loverLockedLeft, loverLockedRight, loverSelectedLeft, loverSelectedRight;

    /**
     * rowCount is the largest xcoord and columnCount the largest ycoord, both 1-based, so x counts
     * rows and y counts columns.
     */
    private int rowCount, columnCount;
    private int cellHeight, cellWidth;
    private float offsetX, offsetY;
    private int viewHeight, viewWidth;

    private PaintFlagsDrawFilter drawFilter;

    private Context context;

    private Paint borderPaint;

    /**
     * Space in pixels between the view edge and the seat grid, 8dp after conversion.
     */
    private int padding;

    /**
     * Empty until the first draw fills it around the whole grid or updateSeatArea sets it;
     * emptying it makes the next draw restore the default.
     */
    private Rect highlightRect;

    /**
     * The grid of cells centred in the view; its left and top are the drawing offsets.
     */
    private Rect seatArea;

    public SmallSeatView(Context context) {
        this(context, null);
    }

    public SmallSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        selectedSeats = new ArrayList<>();
        seats = new ArrayList<>();
        soldSeats = new ArrayList<>();
        borderPaint = new Paint();
        padding = 8;
        highlightRect = new Rect();
        seatArea = new Rect();

        // Adds anti-aliasing and bitmap filtering when the canvas draws the scaled seat bitmaps.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        enableHardwareLayer();

        loadBitmaps(context);

        // The height is fixed at 80dp; only the width depends on the data.
        viewHeight = ResourceUtil.dp2px(this.context, 80f);
        padding = ResourceUtil.dp2px(this.context, 8f);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ResourceUtil.dp2px(this.context, 1f));
        borderPaint.setColor(Color.parseColor("#ff2244"));
    }

    private void loadBitmaps(Context context) {
        final Resources resources = context.getResources();

        seatAvailable = decodeBitmap(resources, R.drawable.ic_seat_available);
        seatLocked = decodeBitmap(resources, R.drawable.ic_seat_locked);
        seatSelected = decodeBitmap(resources, R.drawable.ic_seat_selected);
        seatKota = decodeBitmap(resources, R.drawable.ic_seat_kota);
        loverNormalLeft = decodeBitmap(resources, R.drawable.ic_seat_lover_normal_l);
        loverNormalRight = decodeBitmap(resources, R.drawable.ic_seat_lover_normal_r);
        loverLockedLeft = decodeBitmap(resources, R.drawable.ic_seat_lover_locked_l);
        loverLockedRight = decodeBitmap(resources, R.drawable.ic_seat_lover_locked_r);
        loverSelectedLeft = decodeBitmap(resources, R.drawable.ic_seat_lover_selected_l);
        loverSelectedRight = decodeBitmap(resources, R.drawable.ic_seat_lover_selected_r);
    }

    private void updateLayoutSize() {
        // With no seats the sizes stay as they were, which also avoids dividing by zero below.
        if (rowCount == 0 || columnCount == 0) return;
        //实际座位可用的区域高度
        float availableH = viewHeight - 2 * padding;
        ////计算出实际的座位高度和宽度
        cellHeight = (int) availableH / rowCount;
        cellWidth = cellHeight * seatAvailable.getIntrinsicWidth() / seatAvailable.getIntrinsicHeight();

        //view基于座位计算出的宽度
        viewWidth = columnCount * cellWidth + 2 * padding;

        // Writes directly into the existing layout params, which must be non-null, so the view
        // needs a parent before setData.
        getLayoutParams().width = viewWidth;
        getLayoutParams().height = viewHeight;

        // Splits the padding plus the rounding leftover evenly: (160 - 120) / 2 = 20 and (292 -
        // 260) / 2 = 16.
        int dy = (viewHeight - cellHeight * rowCount) / 2;
        int dx = (viewWidth - cellWidth * columnCount) / 2;

        // In the example the grid spans 16,20 to 276,140.
        seatArea.set(dx, dy, viewWidth - dx, viewHeight - dy);

        //更新布局
        requestLayout();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void enableHardwareLayer() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private BitmapDrawable decodeBitmap(Resources resources, int id) {
        return new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, id));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no rows nothing is drawn, not even the border, and the selection list is dropped
        // until the next draw with data recreates it.
        if (rowCount == 0) {
            // 这里是记录无座位图的记录
            selectedSeats = null;
            return;
        }

        canvas.setDrawFilter(drawFilter);

        //初始化当前选中的座位的集合
        if (selectedSeats == null) {
            selectedSeats = new ArrayList<>();
        }

        offsetX = seatArea.left;
        offsetY = seatArea.top;
        canvas.save();

        final float cacheCenterW = cellWidth;
        final float cacheCenterH = cellHeight;
        // HashMap order is arbitrary, but cells never overlap, so the order does not change the
        // result.
        if (seatMap != null) {
            for (Map.Entry<String, Seat> entry : seatMap.entrySet()) {
                Seat seat = entry.getValue();

                int ycoord = seat.getYcoord();
                int xcoord = seat.getXcoord();

                // The column comes from ycoord and the row from xcoord, both 1-based: ycoord 3
                // with cell width 13 and offset 16 gives left 16 + 2*13 = 42.
                int left = (int) (offsetX + ((float) (ycoord - 1)) * cacheCenterW);
                int top = (int) (offsetY + ((float) (xcoord - 1)) * cacheCenterH);
                int right = (int) (left + cacheCenterW);
                int bottom = (int) (top + cacheCenterH);

                // 状态: 0 可选, 200 已选, 5 kota
                if (seat.isLover()) {
                    // 情侣座位
                    if (seat.getSeatStatus() == 0) {
                        if (seat.isLoverL()) {
                            loverNormalLeft.setBounds(left, top, right, bottom);
                            loverNormalLeft.draw(canvas);
                        } else {
                            // The right half of a couple seat starts one pixel further left so it
                            // meets the left half without a gap.
                            loverNormalRight.setBounds(left - 1, top, right, bottom);
                            loverNormalRight.draw(canvas);
                        }
                    } else if (seat.getSeatStatus() == 200) {
                        if (seat.isLoverL()) {
                            loverSelectedLeft.setBounds(left, top, right, bottom);
                            loverSelectedLeft.draw(canvas);
                        } else {
                            loverSelectedRight.setBounds(left - 1, top, right, bottom);
                            loverSelectedRight.draw(canvas);
                        }
                    } else if (!seat.isCanSell()) {
                        if (seat.isLoverL()) {
                            loverLockedLeft.setBounds(left, top, right, bottom);
                            loverLockedLeft.draw(canvas);
                        } else {
                            loverLockedRight.setBounds(left - 1, top, right, bottom);
                            loverLockedRight.draw(canvas);
                        }
                    }
                } else {
                    // 普通座位
                    if (seat.getSeatStatus() == 0) {
                        seatAvailable.setBounds(left, top, right, bottom);
                        seatAvailable.draw(canvas);
                    } else if (!seat.isCanSell()) {
                        seatLocked.setBounds(left, top, right, bottom);
                        seatLocked.draw(canvas);
                    } else if (seat.getSeatStatus() == 200) {
                        seatSelected.setBounds(left, top, right, bottom);
                        seatSelected.draw(canvas);
                    } else if (seat.getSeatStatus() == 5) {
                        seatKota.setBounds(left, top, right, bottom);
                        seatKota.draw(canvas);
                    }
                }
            }
        }

        canvas.restore();

        // The default border surrounds the grid, halfway into the margin. A grid at 16,20 to
        // 276,140 gives dx 8, dy 10 and a border of 8,10,284,150.
        if (highlightRect.isEmpty()) {
            int dx = seatArea.left / 2;
            int dy = seatArea.top / 2;
            highlightRect.set(dx, dy, seatArea.right + dx, seatArea.bottom + dy);
        }
        canvas.drawRect(highlightRect, borderPaint);

        canvas.save();

        canvas.restore();
    }

    /**
     * Null or empty input is ignored entirely, keeping earlier sold data.
     */
    public void setSoldData(List<Seat> soldSeats) {
        if (!CollectionUtil.isEmpty(soldSeats)) {
            this.soldSeats.clear();
            this.soldSeats.addAll(new ArrayList<>(soldSeats));

            if (!CollectionUtil.isEmpty(seats)) {
                // 数据合并
                mergeSoldSeats();
                if (!CollectionUtil.isEmpty(selectedSeats)) {
                    for (Iterator<Seat> itr = selectedSeats.iterator(); itr.hasNext(); ) {
                        Seat s = itr.next();
                        Seat seatInfo = seatMap.get(s.getSeatKey());
                        boolean isRemoveSelected = false;
                        if (seatInfo != null) {
                            int status = seatInfo.getSeatStatus();
                            // 5 kota, 2 已售
                            if (status == 5 || status == 2) {
                                isRemoveSelected = true;
                            }
                            if (isRemoveSelected) {
                                itr.remove();
                            }
                        }
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * 座位状态合并  将已售与被锁的座位状态更新到座位数据中
     */
    private void mergeSoldSeats() {
        // A sold seat not yet mapped is added; one already mapped replaces the entry unless the
        // mapped seat has status 5, which is kept. Whole seat objects are swapped, not just their
        // status.
        if (seatMap != null
                && !CollectionUtil.isEmpty(seats)
                && !CollectionUtil.isEmpty(soldSeats)) {
            for (Seat seat : soldSeats) {
                Seat oldSeat = seatMap.get(seat.getSeatKey());
                if (oldSeat == null) {
                    // 座位数据中添加已售与锁定的数据
                    seatMap.put(seat.getSeatKey(), seat);
                } else {
                    // 更新座位数据中的状态
                    if (oldSeat.getSeatStatus() != 5) {
                        seatMap.put(seat.getSeatKey(), seat);
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * Copies the list, clears any selection and rebuilds the map, where a later seat with a
     * duplicate key replaces an earlier one. It then resizes and merges sold seats received
     * earlier, so the two calls work in either order.
     */
    public void setData(List<Seat> seats) {
        if (seats == null) {
            this.seats = new ArrayList<>();
        } else {
            this.seats = new ArrayList<Seat>(seats);
        }
        if (selectedSeats != null) {
            this.selectedSeats.clear();
        }
        seatMap = new HashMap<>();
        int size = CollectionUtil.size(this.seats);
        int maxY = 0;
        int maxX = 0;
        for (int i = 0; i < size; i++) {
            Seat seat = this.seats.get(i);
            seatMap.put(seat.getSeatKey(), seat);
            if (seat.getYcoord() > maxY) {    //列数
                maxY = seat.getYcoord();
            }
            if (seat.getXcoord() > maxX) {    //排数
                maxX = seat.getXcoord();
            }
        }
        rowCount = maxX;
        columnCount = (maxY);
        updateLayoutSize();//设置数据坐标之后就重新设置宽和高

        if (!CollectionUtil.isEmpty(soldSeats)) {
            // 座位状态合并  将已售与被锁的座位状态更新到座位数据中
            mergeSoldSeats();
        }
        invalidate();
    }

    /**
     * Replaces the selection with the given seats; null or empty leaves it empty. Drawing uses
     * seat status, not this list.
     */
    public void setSelectedSeats(List<Seat> seats) {
        if (selectedSeats == null) {
            selectedSeats = new ArrayList<>();
        }
        selectedSeats.clear();
        if (!CollectionUtil.isEmpty(seats)) {
            selectedSeats.addAll(seats);
        }
        invalidate();
    }

    /**
     * Update the user selected space area
     *
     */
    public void updateSeatArea(Rect seatArea) {
        // The argument is in 1-based cells: left and right are columns, top and bottom are rows.
        // With dx 8, dy 10, cells 13 by 12, 20 columns, 10 rows and a 292 by 160 view, (3,2,10,8)
        // gives 42,32,146,116, the exact cell edges. A full range gives 8,10,284,150, the same as
        // the default border.
        if (seatArea != null) {
            int dx = this.seatArea.left / 2;
            int dy = this.seatArea.top / 2;
            int left = (seatArea.left - 1) * cellWidth;//cellWidth及cellHeight的计算是没有带top和left的数值
            if (left > 0) {
                left += dx;
            }
            int top = (seatArea.top - 1) * cellHeight;
            if (top > 0) {
                top += dy;
            }
            int right = -(this.columnCount - seatArea.right) * cellWidth;
            if (right < 0) {
                right -= dx;
            }
            int bottom = -(this.rowCount - seatArea.bottom) * cellHeight;
            if (bottom < 0) {
                bottom -= dy;
            }

            left += dx;
            top += dy;
            right = viewWidth - dx + right;
            bottom = viewHeight - dy + bottom;

            highlightRect.set(left, top, right, bottom);
            invalidate();
        }
    }

    /**
     * Empties the data and zeroes seatArea, but rowCount, columnCount and the cell sizes keep
     * their old values until the next setData.
     */
    public void clearSeatData() {
        highlightRect.setEmpty();
        seatArea.setEmpty();

        if (seatMap != null) {
            seatMap.clear();
        }
        if (soldSeats != null) {
            soldSeats.clear();
        }
        if (selectedSeats != null) {
            selectedSeats.clear();
        }
        if (seats != null) {
            seats.clear();
        }
        invalidate();
    }
}
