/*
 * Draws a pannable, pinch-zoomable seat map from a list of Seat objects, lets the user tap seats
 * to select or deselect them, and checks and recommends seat groups. setData indexes the seats by
 * key into seatMap and into seatGrid, fits the scale, builds row labels and a list of cells sorted
 * by distance to the centre; setSoldData later lays a second seat list over those same entries.
 * onDraw reads scale, offsetX/offsetY and seatMap on every frame to place drawables, two dashed
 * centre lines and a rounded row-label strip, and records gridLeft/gridTop and the visible range
 * for taps and isScale. Touch handling changes the offsets, the scale and selectedSeats, then
 * notifies IOnChooseSeatListener and posts a redraw. Throughout, a seat's xcoord is its row and
 * its ycoord its column, both 1-based, and taps only select seats once setData has set seatState
 * to STATE_COMPLETED.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.Seat;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.ResourceUtil;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SeatView extends View {

// =============================================================================
//  Constructors
// =============================================================================

    private Context mContext;
    /**
     * Delegates with null attributes, so the code-only path runs the same setup as the XML path.
     */
    public SeatView(Context context) {
        this(context,null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be assigned before initPaints, because the border stroke width is
        // converted from dp through mContext rather than through the context parameter.
        this.mContext = context;

        enableHardwareLayer();

        // Runs before initPaints because it sets seatWidth and seatHeight, which the scale and
        // padding setup that follows depends on.
        loadSeatDrawables(context);

        initPaints(context);
    }

    /**
     * Each bitmap is decoded once here and reused on every frame by changing only its bounds.
     */
    private void loadSeatDrawables(Context context) {
        Resources resources = context.getResources();
        availableDrawable = decodeDrawable(resources, R.drawable.ic_seat_available);
        lockedDrawable = decodeDrawable(resources, R.drawable.ic_seat_locked);
        selectedDrawable = decodeDrawable(resources, R.drawable.ic_seat_selected);
        kotaDrawable = decodeDrawable(resources, R.drawable.ic_seat_kota);

        loverNormalLeftDrawable = decodeDrawable(resources, R.drawable.ic_seat_lover_normal_l);
        loverNormalRightDrawable = decodeDrawable(resources, R.drawable.ic_seat_lover_normal_r);
        loverLockedLeftDrawable = decodeDrawable(resources, R.drawable.ic_seat_lover_locked_l);
        loverLockedRightDrawable = decodeDrawable(resources, R.drawable.ic_seat_lover_locked_r);
        loverSelectedLeftDrawable = decodeDrawable(resources, R.drawable.ic_seat_lover_selected_l);
        loverSelectedRightDrawable = decodeDrawable(resources, R.drawable.ic_seat_lover_selected_r);

        // default width = 40
        seatWidth = ResourceUtil.dp2px(context, 40);
        // The height keeps the available-seat bitmap's aspect ratio; for example a 120 px width
        // with a 60x54 bitmap gives 120*54/60 = 108. Multiplying before dividing keeps integer
        // precision.
        seatHeight = seatWidth * availableDrawable.getIntrinsicHeight() / availableDrawable.getIntrinsicWidth();
    }

    private void initPaints(Context context) {
        // Default cap on selected seats; setMaxSelectedCount replaces it.
        maxSelectedCount = 4;
        // Adds anti-aliasing and bitmap filtering to every draw, which smooths the bitmaps once
        // they are scaled down.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        dashBase = ResourceUtil.dp2px(context, 2);
        // Dash and gap are each twice dashBase, and they overwrite the {4, 4} initial value of
        // dashIntervals.
        dashLength = dashBase * 2;
        dashIntervals[0] = dashLength;
        dashIntervals[1] = dashLength;

        labelRadius = ResourceUtil.dp2px(context, 15);
        labelWidth = ResourceUtil.dp2px(context, 14);
        labelMargin = ResourceUtil.dp2px(context, 4);

        // The row-number text is sized to 70% of the label strip width so it fits inside the
        // strip.
        textPaint.setTextSize(labelWidth * 0.7f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(255, 136, 136, 136));
        borderPaint.setStrokeWidth(ResourceUtil.dp2px(mContext, 1));

        // Horizontal margin that leaves room for the row-label strip (its width plus its margin)
        // plus 10 px; computeFitScale and clampOffset subtract it on both sides.
        seatPadding = labelWidth + labelMargin + 10;
        clickable = true;
        // Starts at natural size; setData may later set scale to -1 to mark a fit that still has
        // to happen.
        resetScale();
    }

    /**
     * Enable hardware acceleration
     */
    private void enableHardwareLayer() {
        // A null paint keeps the layer's default compositing.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private BitmapDrawable decodeDrawable(Resources resources, int avaibaleId) {
        // Wraps the decoded bitmap with the resources so the drawable uses the device density.
        return new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, avaibaleId));
    }

    /**
     * Reset the seat map to it's initial state
     */
    private void resetScale() {
        // Leaves minScale untouched; only the current zoom and pan are reset.
        scale = 1f;
        offsetX = offsetY = 0f;
    }

// =============================================================================
//  Public Methods
// =============================================================================

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A redraw lets onDraw retry a pending fit (scale == -1) once the view has grown beyond
        // 200 px.
        invalidate();
        requestLayout();
    }

    /**
     * Sets the size used for fitting the seat map instead of the view's own size.
     */
    public void setDimens(int dimensionWidth, int dimensionHeight) {
        // A value of 0 makes setData fall back to the view's own width or height; call this before
        // setData for it to affect the fit.
        this.dimensionWidth = dimensionWidth;
        this.dimensionHeight = dimensionHeight;
    }

    /**
     * Returns the live list, so changes a caller makes to it change the view's selection directly.
     */
    public List<Seat> getSelectedSeat() {
        if (selectedSeats == null) {
            selectedSeats = new ArrayList<>();
        }
        return selectedSeats;
    }

    public void setSelectedSeat(List<Seat> selectedSeats) {
        // The passed list itself becomes the selection, after every earlier selected seat has been
        // cancelled.
        replaceSelectedSeats(selectedSeats);
        chooseSeatListener.updateSelectedSeatInfo();
        postInvalidate();
    }

    /**
     * Cancels the old seats first so none keeps a selected state, then adopts the given list
     * object as selectedSeats and marks each of its seats selected.
     */
    private void replaceSelectedSeats(List<Seat> selectedSeats){
        clearSelectedSeats();
        this.selectedSeats = selectedSeats;
        if(!CollectionUtil.isEmpty(selectedSeats)){
            for (Seat selectedSeat : selectedSeats) {
                selectedSeat.selectSeat();
            }
        }
    }

    public int getSelectSeatCount() {
        if (selectedSeats == null) return 0;
        return selectedSeats.size();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Fit is deferred while scale is -1: if setData returned before building the grid it is
        // re-run with the same seats, otherwise only the scale is recomputed for the current size.
        if (scale == -1 && viewWidth > 200 && viewHeight > 200) {
            // maxRow and maxCol are set in setData before its size check, so a positive size with
            // a null grid means setData returned early.
            if (seatGrid == null && maxRow > 0 && maxCol > 0) {
                setData(seats);
            } else {
                computeFitScale(viewWidth, viewHeight);
            }
        }

        // No rows, or a fit still pending: nothing is drawn and any selection is dropped.
        if (maxRow == 0 || scale == -1) {
            if (selectedSeats != null) selectedSeats.clear();
            return;
        }

        canvas.setDrawFilter(drawFilter);

        if (selectedSeats == null) selectedSeats = new ArrayList<>();

        // Clamping happens before positions are derived so this frame and later taps use the same
        // bounded scale and offsets.
        clampScale();
        clampOffset();

        // Despite the names, middleX is half the column count and middleY half the row count; with
        // 11 columns the vertical line sits at the left edge of column 6.
        int middleX = maxCol / 2;
        int middleY = maxRow / 2;
        float seatLineX = -1;
        float seatLineY = -1;

        // Centres a grid narrower than the space right of offsetX; for example viewWidth 1000,
        // offsetX 0 and a 600 px grid give gridLeft = 0 + (1000 - 600) / 2 = 200.
        if (offsetX + seatWidth * scale * maxCol < viewWidth) {
            gridLeft = offsetX + (viewWidth - (offsetX + seatWidth * scale * maxCol)) / 2;
        } else {
            gridLeft = offsetX;
        }

        // Same centring rule vertically, using the scaled grid height.
        if (offsetY + seatHeight * scale * maxRow < viewHeight) {
            gridTop = offsetY + (viewHeight - (offsetY + seatHeight * scale * maxRow)) / 2;
        } else {
            gridTop = offsetY;
        }

        float left = gridLeft, top = gridTop;

        canvas.save();

        float scaleSeatWidth = seatWidth * scale;
        float scaleSeatHeight = seatHeight * scale;

        // Minimums start at the largest possible value and maximums at 0 so the first visible seat
        // sets each bound; x here means row and y means column.
        int minY = maxCol;
        int minX = maxRow;
        int maxY = 0;
        int maxX = 0;
        // Smallest row number found among the seats; it sets where the vertical dashed line starts
        // when the grid is shorter than the view.
        int startMaxX = -1;

        if (seatMap != null) {
            // seatMap is a HashMap, so seats are visited in no fixed order and the centre-line
            // positions come from whichever matching seat appears first.
            for (Map.Entry<String, Seat> entry : seatMap.entrySet()) {
                Seat seat = entry.getValue();
                int yCoord = seat.getYcoord();
                int xCoord = seat.getXcoord();
                if(startMaxX==-1){
                    startMaxX = xCoord;
                }
                if(startMaxX>xCoord){
                    startMaxX = xCoord;
                }

                // Column (ycoord) maps to x and row (xcoord) to y, both 1-based; for example
                // yCoord 3, a scaled width of 50 and left 200 give seatLeft 300.
                int seatLeft = (int) (left + (yCoord - 1) * scaleSeatWidth);
                int seatTop = (int) (top + (xCoord - 1) * scaleSeatHeight);
                int seatRight = (int) (seatLeft + scaleSeatWidth);
                int seatBottom = (int) (seatTop + scaleSeatHeight);

                // compute min & max cols & rows
                if (seatLeft >= 0) {
                    if (yCoord < minY) {
                        minY = yCoord;
                    }
                }

                if (seatRight <= getWidth()) {
                    if (yCoord > maxY) {
                        maxY = yCoord;
                    }
                }

                if (seatTop >= 0) {
                    if (xCoord < minX) {
                        minX = xCoord;
                    }
                }

                if (seatBottom <= getHeight()) {
                    if (xCoord > maxX) {
                        maxX = xCoord;
                    }
                }

                // dash line x y
                if (seatLineX == -1 && yCoord == middleX + 1) {
                    Timber.d("LineX->CenterSeatX: %d", middleX);
                    seatLineX = seatLeft;
                }

                if (seatLineY == -1 && xCoord == middleY + 1) {
                    Timber.d("LineY->CenterSeatY: %d", middleY);
                    seatLineY = seatTop;
                }


                // Pair seats are drawn as left and right halves; each right half starts one pixel
                // further left so the two halves overlap.
                if (seat.isLover()) {
                    // Status 0 and status 200 pick the normal and selected halves; any other
                    // status draws the locked half only when the seat cannot be sold, and draws
                    // nothing otherwise.
                    if (seat.getSeatStatus() == 0) {
                        if (seat.isLoverL()) {
                            loverNormalLeftDrawable.setBounds(seatLeft, seatTop, seatRight, seatBottom);
                            loverNormalLeftDrawable.draw(canvas);
                        } else {
                            loverNormalRightDrawable.setBounds(seatLeft - 1, seatTop, seatRight, seatBottom);
                            loverNormalRightDrawable.draw(canvas);
                        }
                    } else if (seat.getSeatStatus() == 200) {
                        if (seat.isLoverL()) {
                            loverSelectedLeftDrawable.setBounds(seatLeft, seatTop, seatRight, seatBottom);
                            loverSelectedLeftDrawable.draw(canvas);
                        } else {
                            loverSelectedRightDrawable.setBounds(seatLeft - 1, seatTop, seatRight, seatBottom);
                            loverSelectedRightDrawable.draw(canvas);
                        }
                    } else {
                        if (!seat.isCanSell()) { // locked
                            if (seat.isLoverL()) {
                                loverLockedLeftDrawable.setBounds(seatLeft, seatTop, seatRight, seatBottom);
                                loverLockedLeftDrawable.draw(canvas);
                            } else {
                                loverLockedRightDrawable.setBounds(seatLeft - 1, seatTop, seatRight, seatBottom);
                                loverLockedRightDrawable.draw(canvas);
                            }
                        }
                    }
                } else {
                    // Order matters: status 0 wins first, then an unsellable seat draws as locked
                    // even if its status is 200, then 200 draws selected and 5 draws the kota
                    // bitmap.
                    if (seat.getSeatStatus() == 0) {
                        availableDrawable.setBounds(seatLeft, seatTop, seatRight, seatBottom);
                        availableDrawable.draw(canvas);
                    } else if (!seat.isCanSell()) {
                        lockedDrawable.setBounds(seatLeft, seatTop, seatRight, seatBottom);
                        lockedDrawable.draw(canvas);
                    } else if (seat.getSeatStatus() == 200) {

                        // Custom selected drawables cycle by position in selectedSeats. With 3
                        // drawables, index 1 uses drawable 0, index 2 drawable 1, and index 0 or 3
                        // maps to 3 and so uses drawable 2.
                        if (seatSelectedDrawables != null && !seatSelectedDrawables.isEmpty()) {
                            int index = selectedSeats.indexOf(seat);
                            index = index % seatSelectedDrawables.size();
                            if (index == 0) index = seatSelectedDrawables.size();
                            seatSelectedDrawables.get(index - 1).setBounds(seatLeft, seatTop, seatRight, seatBottom);
                            seatSelectedDrawables.get(index - 1).draw(canvas);
                        } else {
                            selectedDrawable.setBounds(seatLeft, seatTop, seatRight, seatBottom);
                            selectedDrawable.draw(canvas);
                        }
                    } else if (seat.getSeatStatus() == 5) {
                        kotaDrawable.setBounds(seatLeft, seatTop, seatRight, seatBottom);
                        kotaDrawable.draw(canvas);
                    }
                }
            }

            // left/right hold the first and last fully visible column and top/bottom the first and
            // last fully visible row; isScale and getScreenSeatRect read this between frames.
            screenSeatRect.set(minY, minX, maxY, maxX);

        }

        canvas.restore();

        // dashline
        if (seatLineX > 0 && seatLineY > 0) {
            // When the scaled grid is shorter than the view, the vertical line starts at the top
            // of row startMaxX and runs for the grid height; otherwise it runs from 0 for the full
            // view height.
            float drawLineStopY = maxRow * scaleSeatHeight;
            boolean boolY = drawLineStopY < getHeight();
            float drawLineStopX = getWidth();
            float drawLineLengthY = boolY ? drawLineStopY : getHeight();
            float drawLineStartY = boolY ? top + scaleSeatHeight * (startMaxX - 1) : 0;
            Timber.d("LineX: %f ; LineY: %f ;", seatLineX, seatLineY);
            // The horizontal line always spans the full view width at the top of the middle row.
            drawDashedLine(canvas, 0, seatLineY, drawLineStopX, true);
            drawDashedLine(canvas, seatLineX, drawLineStartY, drawLineLengthY, false);
        }

        // draw label
        canvas.save();
        // The strip extends one labelRadius above and below the grid, so its top is gridTop minus
        // the radius and its rows start after the radius.
        float gridHeight = maxRow * seatHeight * scale;
        float labelHeight = gridHeight + labelRadius * 2;
        float labelLeft = labelMargin, labelTop = gridTop - labelRadius;
        rowLabelRect.set(labelLeft, labelTop, labelLeft + labelWidth, labelTop + labelHeight);
        textPaint.setColor(labelBackgroundColor);
        canvas.drawRoundRect(rowLabelRect, labelRadius, labelRadius, textPaint);
        textPaint.setColor(Color.WHITE);

        float textX = labelLeft + labelWidth / 2;
        // Each label row is one scaled seat height tall, matching the grid rows.
        float rowRange = gridHeight / maxRow;
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // rowLabels is built in setData together with seatGrid; it has one entry per row from 1 to
        // maxRow.
        for (int i = 0; i < rowLabels.length; i++) {
            float rowTop = rowLabelRect.top + labelRadius + i * rowRange;
            float rowBottom = rowTop + rowRange;
            // Centres text vertically from font metrics, where top is negative; for rowTop 100,
            // rowBottom 140, top -30 and bottom 8 the baseline is (240 - 8 + 30) / 2 = 131.
            float textY = ((rowTop) + (rowBottom) - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(rowLabels[i], textX, textY, textPaint);
        }
        canvas.restore();
    }

    /**
     * Draws lineCount = floor(length / (dash + gap)) + 1 dashes with borderPaint; length 100 with
     * 8 and 8 gives 7 dashes, so the last dash can run past the given length.
     */
    private void drawDashedLine(Canvas canvas, float startX, float startY, float lineLength, boolean isStraightHorizontal) {
        int lineCount = (int) (lineLength / (dashIntervals[0] + dashIntervals[1])) + 1;

        if (isStraightHorizontal) {
            for (int i = 0; i < lineCount; i++) {
                float stopX = startX + dashIntervals[0];
                canvas.drawLine(startX, startY, stopX, startY, borderPaint);
                startX = stopX + dashIntervals[1];
            }
        } else {
            for (int j = 0; j < lineCount; j++) {
                float stopY = startY + dashIntervals[0];
                canvas.drawLine(startX, startY, startX, stopY, borderPaint);
                startY = stopY + dashIntervals[1];
            }
        }
    }

    /**
     * Keeps scale between minScale (set by computeFitScale) and 1, the natural bitmap size.
     */
    private void clampScale() {
        if (scale > 1) {
            scale = 1;
        }

        if (scale < minScale) {
            scale = minScale;
        }
    }

    /**
     * The lower bound is applied first and the upper bound second, so when the grid is smaller
     * than the view the upper bound wins; for example viewHeight 800 and a 500 px grid give signY
     * 300, which is then capped to 0.
     */
    private void clampOffset() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float currentGridWidth = seatWidth * scale * maxCol;

        // The grid's right edge, plus padding on both sides, may not move left of the view's right
        // edge.
        float signX = viewWidth - currentGridWidth - seatPadding * 2;
        if (offsetX < signX) {
            offsetX = signX;
        }

        // At the fully zoomed-out scale the grid may not move right of 0; at any other scale it
        // may shift right by up to seatPadding.
        if (scale == minScale) {
            if (offsetX > 0) {
                offsetX = 0;
            }
        } else if (offsetX > seatPadding) {
            offsetX = seatPadding;
        }


        float currentGridHeight = seatHeight * scale * maxRow;

        float signY = viewHeight - currentGridHeight;
        if (offsetY < signY) {
            offsetY = signY;
        }
        // 如果高度比view还小，暂时把offset坐标固定在上面
        if (offsetY > 0) {
            offsetY = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event keeps the whole gesture stream in this view.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch ends all movement until the next ACTION_DOWN
                // starts a new drag.
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_DOWN:
                // Down time feeds the 50 ms guard in ACTION_MOVE.
                touchDownTime = System.currentTimeMillis();
                downPoint.set(event.getX(), event.getY());
                lastTouchPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                Log.i(TAG, "action down mode = " + touchMode);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;

                // Squared distance; the 200 threshold means a tap counts only if the finger moved
                // less than about 14.1 px.
                double distance = Math.pow((downPoint.x - event.getX()), 2 )
                        +  Math.pow((downPoint.y - event.getY()), 2);

                if (!clickable || distance >= 200) {
                    touchMode = NONE;
                    break;
                }

                // Inverts the onDraw mapping; for example x 330, gridLeft 200, seatWidth 100 and
                // scale 0.5 give (130 / 100 / 0.5) = 2.6, truncated to 2, plus 1, so column 3.
                int col = (int) ((event.getX() - gridLeft) / seatWidth / scale) + 1;
                int row = (int) ((event.getY() - gridTop) / seatHeight / scale) + 1;

                if (col > maxCol || col <= 0 || row > maxRow || row <= 0) {
                    postInvalidate();
                    touchMode = NONE;
                    break;
                }

                Log.i(TAG, "ACTION_UP, row: " + row + " ,col: " + col);
                // Lookup key is "row-col", the same string format isRowAvailable builds.
                String key = row + "-" + col;
                Seat seat = seatMap.get(key);

                // Empty cells and seats that cannot be sold only trigger a redraw.
                if (seat == null || !seat.isCanSell()) {
                    postInvalidate();
                    touchMode = NONE;
                    break;
                }

                // 用户要取消锁定的座位
                // user want to cancel booked a seat
                if (seat.isSelected()) {
                    Log.i(TAG, "booked seat, call cancelbook");
                    seat.cancelSelected();
                    selectedSeats.remove(seat);

                    // 单身，判断情侣
                    // single , check lover seat
                    if (seat.isLover()) {
                        boolean isLoverL = seat.isLoverL();
                        int baseX = seat.getXcoord();
                        int baseY = seat.getYcoord();

                        if (isLoverL) {
                            baseY++;
                        } else {
                            baseY--;
                        }

                        String mateKey = baseX + "-" + baseY;
                        Seat mateSeat = seatMap.get(mateKey);

                        if (mateSeat != null && mateSeat.isSelected()) {
                            mateSeat.cancelSelected();
                            selectedSeats.remove(mateSeat);
                        }
                    }

                } else {
                    // Seats that are not selectable fall through without changing the selection.
                    if (seat.isSelectable()) {

                        // Before setData has completed, a short toast is shown and the break skips
                        // both the listener call and the touchMode reset.
                        if(seatState != SeatView.STATE_COMPLETED){
                            Toast.makeText(mContext, "正在查询座位图的售卖情况，请你稍后重试", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // 用户要选择座位
                        // user want to booked a seat
                        int count = selectedSeats == null ? 0 : selectedSeats.size();

                        if (count < maxSelectedCount) {
                            seat.selectSeat();
                            selectedSeats.add(seat);
                            // 选情侣座
                            // Add Lover Seat
                            if (seat.isLover()) {
                                boolean isLoverL = seat.isLoverL();
                                int baseX = seat.getXcoord();
                                int baseY = seat.getYcoord();

                                if (isLoverL) {
                                    baseY++;
                                } else {
                                    baseY--;
                                }

                                String mateKey = baseX + "-" + baseY;
                                Seat mateSeat = seatMap.get(mateKey);

                                // A pair needs two free slots: with a cap of 4 and 3 selected, the
                                // first half makes 4, which reaches the cap, so that half is
                                // removed again and a toast is shown.
                                int newCount = selectedSeats == null ? 0 : selectedSeats.size();
                                if (newCount >= maxSelectedCount) {
                                    String message = String.format(getResources().getString(R.string.msg_seat_view_max_count), maxSelectedCount + "");
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    seat.cancelSelected();
                                    selectedSeats.remove(seat);
                                } else {
                                    // If the mate is missing or not selectable, the single half
                                    // stays selected alone.
                                    if (mateSeat != null && mateSeat.isSelectable()) {
                                        mateSeat.selectSeat();
                                        selectedSeats.add(mateSeat);

                                        if (count == 0) {
                                            animateToSeat(row, col);
                                        }
                                    }
                                }
                            } else {
                                if (count == 0) {
                                    animateToSeat(row, col);
                                }
                            }
                        } else {
                            // Same cap message as the pair case, shown through the text and toast
                            // helpers.
                            String message = TextUtil.formatString(mContext, R.string.msg_seat_view_max_count, maxSelectedCount + "");
                            ToastUtil.showShort(mContext, message);
                        }
                    }

                }

                // Every completed tap notifies the listener, whether or not the selection changed.
                if (chooseSeatListener != null)
                    chooseSeatListener.updateSelectedSeatInfo();

                postInvalidate();
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                long dragTime = System.currentTimeMillis() - touchDownTime;
                // Moves within 50 ms of the down event are ignored, so a quick tap does not shift
                // the map.
                if(dragTime<=50){
                    break;
                }
                float x = event.getX();
                float y = event.getY();

                if (touchMode == DRAG) {
                    // Panning starts only after the finger leaves a 10 px box around the down
                    // point; after that each move adds the finger delta times MOVE_SPEED.
                    if (!dragging && (Math.abs(x - downPoint.x) > 10 || Math.abs(y - downPoint.y) > 10)) {
                        dragging = true;
                    }
                    if (dragging) {
                        Log.i(TAG, "mode:" + touchMode + " currentX=" + offsetX + " currentY=" + offsetY);
                        offsetX += (x - lastTouchPoint.x) * MOVE_SPEED;
                        offsetY += (y - lastTouchPoint.y) * MOVE_SPEED;
                        lastTouchPoint.set(x, y);
                        postInvalidate(); // for redraw
                        // isStart decides whether this drag step is reported as the start of a
                        // zoom gesture or as its continuation.
                        if (zoomListener != null) {
                            if(!zoomListener.isStart()){
                                zoomListener.onZoomStart();
                            }else{
                                zoomListener.onZoom();
                            }
                        }
                    }
                } else if (touchMode == ZOOM) {
                    float newDist = getFingerDistance(event);
                    Log.d(TAG, "newDist=" + newDist);

                    if (newDist > 10) {
                        // Scale follows the ratio of finger distances; for example a start scale
                        // of 0.5 and a distance going from 200 to 300 gives 0.75, before clamping.
                        scale = ((newDist / startPinchDistance) * startScale);
                        clampScale();
                        Log.i(TAG, "mode:" + touchMode + " scale=" + scale);
                        // The offset is re-derived so the point midway between the two down points
                        // stays fixed; a focal x of 400, offsetX 100, and scale going from 0.5 to
                        // 0.75 give 400 - 300 * 1.5 = -50.
                        if (scale != lastScale) {
                            float scaleX = (downPoint.x + secondTouchPoint.x)/2;
                            float scaleY = (downPoint.y + secondTouchPoint.y)/2;
                            float matchX = offsetX;
                            float matchY = offsetY;
                            offsetX = scaleX - (scaleX - matchX) * scale / lastScale;
                            offsetY = scaleY - (scaleY - matchY) * scale / lastScale;
                            postInvalidate();
                            lastScale = scale;
                        }
                        if (zoomListener != null) {
                            zoomListener.onZoom();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Pointer index 1 is the second finger; its initial position and the first
                // finger's down point set the pinch focus.
                secondTouchPoint.set(event.getX(1), event.getY(1));
                startPinchDistance = getFingerDistance(event);//计算两点按下时候的距离

                startScale = scale;

                lastScale = scale;
                // Fingers starting within 10 px of each other do not enter zoom mode, so the
                // gesture stays a drag.
                if (startPinchDistance > 10f) {
                    touchMode = ZOOM;
                    if (zoomListener != null) {
                        zoomListener.onZoomStart();
                    }
                    Log.i(TAG, "action down mode = " + touchMode);
                }
                break;
            default:
                break;
        }

        return true;
    }

    // zoom back to full scale, keeping the tapped seat on screen
    private void animateToSeat(final int row, final int col) {
        // Already at full scale: no animation, and the view is not panned toward the seat.
        if (scale != 1f) {
            final float fromScale = scale;
            // Duration is |1 - scale| / 0.5 * 100 ms with a floor of 150; scale 0.4 gives 120,
            // raised to 150, and scale 0.1 gives 180.
            long duration = (long) Math.abs((1f - scale) / 0.5 * 100f);
            if (duration < 150) duration = 150;
            ValueAnimator holyscaleAnim = ValueAnimator.ofFloat(scale, 1f);
            holyscaleAnim.setDuration(duration);
            holyscaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Holds the scale from the previous frame so each update shifts the offset only by
                // that frame's change in scale.
                float startScale = fromScale;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scale = (float) valueAnimator.getAnimatedValue();

                    if (row > 0 && col > 0) {
                        float fromX = offsetX;
                        float fromY = offsetY;

                        // The seat centre sits at offset + size * (index - 0.5) * scale, so
                        // subtracting size * (index - 0.5) times the scale change keeps that
                        // centre in place.
                        offsetX = fromX - seatWidth * (col - 0.5f) * (scale - startScale);
                        offsetY = fromY - seatHeight * (row - 0.5f) * (scale - startScale);

                        // not off the top
                        float seatHeight = SeatView.this.seatHeight * scale;
                        float seatTop = offsetY + (row - 1) * seatHeight;
                        float seatBottom = seatTop + seatHeight;
                        // After the shift, the seat is pushed fully inside the view: top and left
                        // edges are checked first, then bottom and right once the view has a size.
                        if (seatTop < 0)
                            offsetY = 0 - (row - 1) * seatHeight;
                        if (getHeight() > 0 && seatBottom > getHeight())
                            offsetY = getHeight() - seatHeight * row;

                        // not off the left
                        float seatWidth = SeatView.this.seatWidth * scale;
                        float seatLeft = offsetX + (col - 1) * seatWidth;
                        float seatRight = seatLeft + seatWidth;
                        if (seatLeft < 0)
                            offsetX = 0 - (col - 1) * seatWidth;
                        if (getWidth() > 0 && seatRight > getWidth())
                            offsetX = getWidth() - seatWidth * col;

                        startScale = scale;
                    }

                    postInvalidate();
                }
            });

            holyscaleAnim.setTarget(this);
            holyscaleAnim.start();
        }
    }

    private float getFingerDistance(MotionEvent event) {
        // Reads pointers 0 and 1, so it needs at least two pointers down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setSoldData(List<Seat> newSoldSeats) {
        // Sold data counts as loaded even when the list is null or empty, and such a list keeps
        // the earlier sold seats.
        soldDataLoaded = true;
        if (!CollectionUtil.isEmpty(newSoldSeats)) {
            soldSeats.clear();
            soldSeats.addAll(newSoldSeats);
            // The merge waits for seats; setData re-applies stored sold seats when seat data
            // arrives later.
            if (!CollectionUtil.isEmpty(seats)) {
                mergeSoldSeats();
                if(!CollectionUtil.isEmpty(selectedSeats)){
                    // first check seat status
                    boolean isContain = false;
                    for (Seat selectedSeat : selectedSeats) {
                        Seat checkSeat= seatMap.get(selectedSeat.getSeatKey());
                        if(checkSeat!=null){
                            if(checkSeat.getSeatStatus() == 5
                                    || checkSeat.getSeatStatus() == 2){
                                isContain = true;
                            }
                        }
                    }
                    if(isContain){
                        for (Seat selectedSeat : selectedSeats) {
                            Seat checkSeat= seatMap.get(selectedSeat.getSeatKey());
                            if(checkSeat!=null){
                               // After the merge these are the sold-list objects, so the cancel
                               // acts on the seat the map now holds.
                               checkSeat.cancelSelected();
                            }
                        }
                        selectedSeats.clear();
                        if (chooseSeatListener != null) {
                            chooseSeatListener.updateSelectedSeatInfo();
                        }
                        if (chooseSeatListener != null) {
                            chooseSeatListener.onSelectedSeatSold();
                        }

                        Toast.makeText(mContext, "你选中的座位被别人抢走啦，重新挑一个吧", Toast.LENGTH_LONG).show();

                    }
                }
                invalidate();
                // Copies the sold seats into seatGrid too, so recommendations see them.
                refreshGrid();
            }
        }
    }

    /**
     * Replaces seatMap entries by key with sold-list objects and adds unknown keys, but keeps an
     * entry whose status is 5; the seats list keeps its own objects.
     */
    private void mergeSoldSeats() {
        if (seatMap == null || CollectionUtil.isEmpty(seats) || CollectionUtil.isEmpty(soldSeats))
            return;
        for (Seat seat : soldSeats) {
            String key = seat.getSeatKey();
            Seat old = seatMap.get(key);
            if (old == null) {
                seatMap.put(key, seat);
            } else {
                // if old is kota, not replace
                if (old.getSeatStatus() == 5) {
                    continue;
                } else {
                    seatMap.put(key, seat);
                }
            }
        }
    }

    /**
     * Resets the pan and keeps the passed list itself as seats; the selection list is emptied
     * without cancelling those seats.
     */
    public void setData(List<Seat> newData) {
        offsetX = 0;
        offsetY = 0;
        dataLoaded = true;
        if (newData == null)
            seats = new ArrayList<Seat>();
        else
            seats = newData;
        if (selectedSeats != null)
            selectedSeats.clear();


        if (seatMap == null)
            seatMap = new HashMap<>();
        else
            seatMap.clear();

        if (rowMaxY == null)
            rowMaxY = new SparseIntArray();
        else
            rowMaxY.clear();
        if (rowMinY == null)
            rowMinY = new SparseIntArray();
        else
            rowMinY.clear();

        // maxRow becomes the largest xcoord and maxCol the largest ycoord.
        int size = CollectionUtil.size(seats);
        int newMaxX = 0;
        int newMaxY = 0;
        for (int i = 0; i < size; i++) {
            Seat seat = seats.get(i);
            seatMap.put(seat.getSeatKey(), seat);
            if (seat.getYcoord() > newMaxY)
                newMaxY = seat.getYcoord();
            if (seat.getXcoord() > newMaxX) {
                newMaxX = seat.getXcoord();
            }
        }

        // Sold data that arrived before the seats is merged now.
        if (!CollectionUtil.isEmpty(soldSeats)) {
            mergeSoldSeats();
        }

        maxRow = newMaxX;
        maxCol = newMaxY;

        int viewWidth = dimensionWidth == 0 ? getWidth() : dimensionWidth;
        int viewHeight = dimensionHeight == 0 ? getHeight() : dimensionHeight;

        // Fit only when both dimensions were set or the view is at least 200x200; otherwise scale
        // -1 and a null grid make onDraw call setData again later. Set dimensions below 200 give
        // scale -1 but still build the grid.
        if (dimensionWidth != 0 && dimensionHeight != 0 || getWidth() >= 200 && getHeight() >= 200) {
            if (viewWidth >= 200 && viewHeight >=200) {
                computeFitScale(viewWidth, viewHeight);
            } else {
                scale = -1;
            }
        } else {
            scale = -1;
            seatGrid = null;
            return;
        }
        if(maxRow<=0||maxCol<=0){
            seatGrid = null;
        }else{
            // Cells with a row or column index of 0 stay null unless a seat has a 0 coordinate.
            seatGrid = new Seat[maxRow+1][maxCol+1];
            sortedPoints.clear();
            // sized maxRow+1 x maxCol+1 so that the coordinates index the grid directly
            for (Seat seat : seats) {
                int rowIndex = seat.getXcoord();
                int colIndex = seat.getYcoord();
                // Seats with negative coordinates are left out of the grid but stay in seatMap.
                if(rowIndex<0||colIndex<0){
                    continue;
                }
                seatGrid[rowIndex][colIndex] = seat;
            }
            //存储每一行的最左边，和最右边
            for(int i = 0 ; i < seatGrid.length ; i++){
                // Columns are scanned in ascending order, so the first seat in a row sets the
                // row's minimum column and the last sets its maximum; every cell, empty or not, is
                // added to sortedPoints as Point(col, row).
                int max = 0, min = -1;
                for (int j = 0; j < seatGrid[i].length; j++) {
                    sortedPoints.add(new Point(j,i));
                    if(seatGrid[i][j]!=null){
                        max = Math.max(max,seatGrid[i][j].getYcoord());
                        if(min==-1)min=seatGrid[i][j].getYcoord();
                        rowMinY.put(i,Math.min(min,seatGrid[i][j].getYcoord()));
                        rowMaxY.put(i,max);
                    }
                }
            }
            // Centre is the rounded-up half: 11 columns give column 6, 10 columns give column 5.
            int maxY = maxCol/2+maxCol%2;
            int maxX = maxRow/2+maxRow%2;
            //根据中间点的位置对点进行排序，距离中间点越近的，放在前面
            Collections.sort(sortedPoints,new PointComparator(new Point(maxY,maxX)));
            refreshGrid();
            // Only rows holding a seat are numbered; rows 1, 2 and 4 seated with row 3 empty give
            // labels 1, 2, empty, 3.
            rowLabels = new String[maxRow];
            int index = 0;
            for (int i = 1; i < seatGrid.length; i++) {
                boolean hasSeat = false;
                for (int j = 1; j < seatGrid[i].length; j++) {
                    if(seatGrid[i][j]!=null){
                        hasSeat = true;
                        break;
                    }
                }
                if(hasSeat)++index;
                rowLabels[i-1] = hasSeat?String.valueOf(index):"";
            }
        }

        // From here on taps can select seats.
        setSeatState(STATE_COMPLETED);

        // Runs only after scale is fixed, since it measures the scaled width of the left half.
        animateCenterOffset();
    }

    /**
     * If the left half of the grid (centerCol columns at the current scale) is wider than half the
     * view, offsetX is animated from 0 to halfWidth minus that width over 500 ms; for example 10
     * columns of 80 px at scale 1 against a 1000 px view animate to -300.
     */
    private void animateCenterOffset(){
        int halfWidth = getWidth() / 2;
        int centerCol = maxCol / 2;
        Timber.d("Max Col: %d ; Center Col: %d", maxCol, centerCol);

        float currentWidth = centerCol * scale * seatWidth;
        if(currentWidth <= halfWidth){
            invalidate();
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, halfWidth - currentWidth);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                Timber.d("YYY: %f", value);
                offsetX = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Listeners are dropped at end or cancel so the animator holds no reference to
                // this view afterward.
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Writes each sold seat into seatGrid when its row and column are within maxRow and maxCol.
     */
    private void refreshGrid(){
        if(seatGrid!=null&&soldSeats!=null&&soldSeats.size()!=0){
            for (Seat seat : soldSeats) {
                int rowIndex = seat.getXcoord();
                int colIndex = seat.getYcoord();
                if(rowIndex<=maxRow&&colIndex<=maxCol){
                    seatGrid[rowIndex][colIndex] = seat;
                }
            }
        }
    }

    public boolean isSeatEmpty() {
        return seats == null || seats.size() == 0;
    }
    public boolean isSoldSeatEmpty(){
        return soldSeats == null || soldSeats.size() == 0;
    }

    /**
     * x is the scale that fits all columns inside the width minus padding, y the scale that fits
     * all rows. With 980 px usable, 20 columns of 100 px and 10 rows of 90 px in 1200 px, minScale
     * is 0.49 and scale starts at 1.
     */
    private void computeFitScale(int fitWidth, int fitHeight) {
        float x = (fitWidth - seatPadding * 2) * 1f / maxCol / seatWidth;
        float y = (fitHeight) * 1f / maxRow / seatHeight;
        minScale = x > y ? y : x;
        minScale = minScale > 1 ? 1 : minScale;
        scale = y > 1 ? 1 : y;
    }

    /**
     * True when the last drawn frame did not fully show the final column or final row.
     */
    public boolean isScale() {
        if(screenSeatRect.right != maxCol || screenSeatRect.bottom != maxRow) {
            return true;
        }
        return false;
    }

    public List<Seat> getData() {
        return seats;
    }

    public List<Seat> getSoldSeats() {
        return soldSeats;
    }

    public boolean isLoadSeatFinish() {
        // Both seat data and sold data must have arrived.
        return dataLoaded && soldDataLoaded;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public void setRecommendCount(int recommendCount) {
        // Number of adjacent seats selectRecommendSeat looks for.
        this.recommendCount = recommendCount;
    }

    public boolean checkSeatChooseAvailable() {
        // Checks the current selection against the seating rules.
        return checkSeatChooseAvailable(selectedSeats);
    }

    /**
     * check seat choose available by passed value
     *
     * @return is seats available
     */
    public boolean checkSeatChooseAvailable(List<Seat> seatList) {
        // Each distinct row in seats becomes a key in seatStatusArray; any row failing
        // isRowAvailable rejects the whole list, and an empty or null list passes.
        if (seatList == null || seatList.size() <= 0) {
            return true;
        }

        // build a seat status array by rows
        SparseArray<int[]> seatStatusArray = new SparseArray<>();
        for (Seat seat : seats) {
            int rowNo = seat.getXcoord();
            if (seatStatusArray.get(rowNo) == null) {
                int[] statusArray = new int[100];
                for (int i = 0; i < 99; i++) {
                    statusArray[i] = getSeatStatusByKey(rowNo + "-" + i, seatList);
                }
                seatStatusArray.put(rowNo, statusArray);
            }
        }
        // iterate to check selected seat
        for (int i = 0; i < seatStatusArray.size(); i++) {
            if (!isRowAvailable(seatStatusArray.keyAt(i), seatList)) {
                return false;
            }
        }
        return true;
    }

    /**
     * get seat status by key, 1 when there is no seat; the checked seats count as chosen (200) and
     * other selected seats as free
     */
    private int getSeatStatusByKey(String key, List<Seat> chosen) {
        // Missing seats count as 1 (a wall), seats in the checked list as 200, and other selected
        // seats as 0 (free), so a recommendation ignores the current selection.
        Seat seat = seatMap.get(key);
        return seat == null ? 1 : chosen.contains(seat) ? 200 : seat.isSelected() ? 0 : seat.getSeatStatus();
    }

    /**
     * check row valid
     */
    private boolean isRowAvailable(int rowNo, List<Seat> chosen) {
        // For each checked seat in columns 0 to 98, rejects the choice when the neighbour is free
        // (0) but the seat two away is checked or has status 2, 3 or 4, leaving one isolated gap;
        // for example checked at 5, free at 6 and status 2 at 7 fail.
        for (int i = 0; i < 99; i++) {
            if (getSeatStatusByKey(rowNo + "-" + i, chosen) != 200) continue;
            int left = getSeatStatusByKey(rowNo + "-" + (i - 1), chosen);
            int left2 = getSeatStatusByKey(rowNo + "-" + (i - 2), chosen);
            int right = getSeatStatusByKey(rowNo + "-" + (i + 1), chosen);
            int right2 = getSeatStatusByKey(rowNo + "-" + (i + 2), chosen);
            Seat seat = seatMap.get(rowNo + "-" + i);
            // check left 2/3/4
            if (left2 == 200 && left == 0) return false;
            if (left2 == 2 && left == 0) return false;
            if (left2 == 3 && left == 0) return false;
            if (left2 == 4 && left == 0) return false;
            // check left wall
            if (left2 == 1 && left == 0 && seat.getYcoord() == rowMinY.get(rowNo) + 1) return false;
            // check right 2/3/4
            if (right2 == 200 && right == 0) return false;
            if (right2 == 2 && right == 0) return false;
            if (right2 == 3 && right == 0) return false;
            if (right2 == 4 && right == 0) return false;
            // check right wall
            if (right2 == 1 && right == 0 && seat.getYcoord() == rowMaxY.get(rowNo) - 1) return false;
        }

        return true;
    }

    //清除已选座位
    public void clearSelectedSeats() {
        // Cancels each seat, then empties the list in place; after setSelectedSeat that list
        // object is the caller's.
        if (selectedSeats == null) {
            selectedSeats = new ArrayList<>();
        }
        int size = CollectionUtil.size(selectedSeats);
        for (int i = 0; i < size; i++) {
            Seat seat = selectedSeats.get(i);
            if(seat!=null){
                seat.cancelSelected();
            }
        }
        selectedSeats.clear();
        invalidate();
    }

    // 推荐座位
    public List<Seat> selectRecommendSeat() {
        	// Walks grid cells from the centre outward and takes the first whose row yields
        	// recommendCount sellable, non-pair seats passing checkSeatChooseAvailable. The
        	// returned list becomes selectedSeats on success and is empty when none is found; with
        	// recommendCount 0 the first sellable cell empties the selection.
        	List<Seat> candidateSeats = new ArrayList<Seat>();
        if(seatGrid!=null){
            for (int j = 0;j<sortedPoints.size();j++) {
                Point p = (Point) sortedPoints.get(j);

                // find first available seat
                Seat startSeat = seatGrid[p.y][p.x];
                if (startSeat == null || !startSeat.isCanSell()){
                    continue;
                }

                // detect left start column
                int startX = p.x;
                if(recommendCount>1){
                    // The block is centred on the cell, shifted one right when maxCol is even;
                    // cell 6 with 3 seats and odd maxCol gives columns 5 to 7, and 4 seats with
                    // maxCol 10 gives 5 to 8.
                    startX = (startX-recommendCount/2);
                    if(maxCol%2==0)startX++;
                    if(startX<0){
                        startX=0;
                    }
                }

                // get recommend seat
                for (int i = 0; i < recommendCount; i++) {
                    int dx = startX + i;
                    // Any gap, pair seat or unsellable seat leaves fewer than recommendCount
                    // candidates, which rejects this cell.
                    if (dx <= maxCol && seatGrid[p.y][dx] != null
                            && !seatGrid[p.y][dx].isLover()
                            && seatGrid[p.y][dx].isCanSell()) {
                        candidateSeats.add(seatGrid[p.y][dx]);
                    }
                }

                // 必须连座
                // check consecutive seat
                if(CollectionUtil.size(candidateSeats)==recommendCount){
                    if(checkSeatChooseAvailable(candidateSeats)){
                        // select recommend seat
                        replaceSelectedSeats(candidateSeats);
                        chooseSeatListener.updateSelectedSeatInfo();
                        postInvalidate();
                        break;
                    }
                }

                // 如果非连座，清除已筛选列表
                // clear these selected seat
                candidateSeats.clear();
            }
        }
       return candidateSeats;
    }

    public void removeSeat(Seat seatPos){
        if (selectedSeats == null) return;
        // For a pair seat the mate is cancelled and removed too, found one column right of a left
        // half or left of a right half.
        if(seatPos.isLover()){
            seatPos.cancelSelected();

            // 单身，判断情侣
            // single , check lover seat
            boolean isLoverL = seatPos.isLoverL();
            int baseX = seatPos.getXcoord();
            int baseY = seatPos.getYcoord();

            if (isLoverL) {
                baseY++;
            } else {
                baseY--;
            }

            String mateKey = baseX + "-" + baseY;
            Seat mateSeat = seatMap.get(mateKey);

            if (mateSeat != null && mateSeat.isSelected()) {
                mateSeat.cancelSelected();
                selectedSeats.remove(mateSeat);
            }
            selectedSeats.remove(seatPos);
        }
        List<Seat> removeList = new ArrayList<>(selectedSeats);
        removeList.remove(seatPos);
        // The seat is always cancelled and removed, whether or not it was a pair seat.
        seatPos.cancelSelected();
        selectedSeats.remove(seatPos);
        if (chooseSeatListener != null) chooseSeatListener.updateSelectedSeatInfo();
        postInvalidate();
    }

    /**
     * clear data.we can reuse the seat view for another cinema schedule
     */
    public void clearSeatData() {
        // Lists are cleared in place, including the list passed to setData; maxRow, seatGrid,
        // rowLabels and scale keep their values.
        dataLoaded = false;
        soldDataLoaded = false;
        if (seatMap != null) seatMap.clear();
        if (soldSeats != null) soldSeats.clear();
        if (selectedSeats != null) selectedSeats.clear();
        if (sortedPoints != null) sortedPoints.clear();
        if (seats != null) seats.clear();
        invalidate();
    }

    public void setCannotBuyMessage(String lockedMessage) {
        this.cannotBuyMessage = lockedMessage;
    }

    public Rect getScreenSeatRect() {
        // Returns the live rect that each onDraw overwrites.
        return screenSeatRect;
    }

    public void setOnChooseSeatListener(IOnChooseSeatListener chooseSeatListener) {
        this.chooseSeatListener = chooseSeatListener;
    }

    public ArrayList<BitmapDrawable> getSeatSelettedDrawables() {
        return seatSelectedDrawables;
    }

    public void setSeatSelettedDrawables(ArrayList<BitmapDrawable> seatSelettedDrawables) {
        // Entries are picked by each seat's position in selectedSeats when drawing seats with
        // status 200.
        this.seatSelectedDrawables = seatSelettedDrawables;
    }

    public void setIOnZoomListener(IOnZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatState {
    }

    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_COMPLETED = 2;

    /**
     * STATE_COMPLETED allows tap selection; setData sets it.
     */
    public void setSeatState(@SeatState int seatState){
        this.seatState = seatState;
    }


    /**
     * 获取座位绘制状态
     */
    @SeatState
    public int getSeatState(){
        return seatState;
    }

// =============================================================================
//  Private Fields
// =============================================================================

    @SeatState
    private int seatState = STATE_NONE;

    // no touch
    private static final int NONE = 0;
    // move state
    private static final int DRAG = 1;
    // pinch state
    private static final int ZOOM = 2;
    // current touch state
    private int touchMode = NONE;
    // last touch position
    private PointF lastTouchPoint = new PointF();
    // down point
    private PointF downPoint = new PointF();

    /**
     * Time of the last ACTION_DOWN, in milliseconds.
     */
    private long touchDownTime;
    // second finger position when the pinch started
    private PointF secondTouchPoint = new PointF();
    // start pinch distance
    private float startPinchDistance = 1f;
    /**
     * Scale at the moment the second finger went down; pinch scale is measured from it.
     */
    private float startScale = 1f;
    /**
     * 1 is natural bitmap size; -1 marks a fit still waiting for the view to be large enough.
     */
    private float scale = 1f;
    /**
     * Lower zoom bound from computeFitScale; 0 until the first fit.
     */
    private float minScale;

    /**
     * Screen position of the grid's top-left corner, recomputed each frame and used to map taps to
     * cells.
     */
    private float gridLeft;
    private float gridTop;
    /**
     * Pan translation in pixels, bounded by clampOffset on every frame.
     */
    private float offsetX;
    private float offsetY;
    private int seatWidth;
    private int seatHeight;
    private int seatPadding;
    /**
     * Largest xcoord and ycoord seen by setData.
     */
    private int maxRow;
    private int maxCol;
    /**
     * Dash and gap length in pixels; initPaints overwrites this default.
     */
    private float[] dashIntervals = {4, 4};
    private Paint borderPaint;
    private List<Seat> selectedSeats = new ArrayList<>();
    private List<Seat> seats= new ArrayList<>();
    private List<Seat> soldSeats= new ArrayList<>();
    private BitmapDrawable availableDrawable;
    private BitmapDrawable lockedDrawable;
    private BitmapDrawable selectedDrawable;
    private BitmapDrawable kotaDrawable;
    private BitmapDrawable loverNormalLeftDrawable;
    private BitmapDrawable loverNormalRightDrawable;
    private BitmapDrawable loverLockedLeftDrawable;
    private BitmapDrawable loverLockedRightDrawable;
    private BitmapDrawable loverSelectedLeftDrawable;
    private BitmapDrawable loverSelectedRightDrawable;
    private ArrayList<BitmapDrawable> seatSelectedDrawables;
    private boolean clickable;
    /**
     * Key to seat; after a merge it holds the sold-list objects, and drawing and taps read from
     * it.
     */
    private Map<String, Seat> seatMap;
    /**
     * Indexed as [xcoord][ycoord], sized maxRow + 1 by maxCol + 1; refreshGrid overlays sold
     * seats.
     */
    private Seat[][] seatGrid;
    /**
     * Per row, the smallest and largest occupied column, used for the wall checks.
     */
    private SparseIntArray rowMinY;
    private SparseIntArray rowMaxY;
    private String cannotBuyMessage;
    private IOnChooseSeatListener chooseSeatListener;
    private IOnZoomListener zoomListener;
    private Rect screenSeatRect = new Rect();
    private static final String TAG = "widget.SeatView";
    private boolean dragging;
    private int maxSelectedCount;
    /**
     * Finger movement is multiplied by this, so the map pans slightly faster than the finger.
     */
    private static final float MOVE_SPEED = 1.02f;
//    推荐数量
    private int recommendCount = 0;
    /**
     * the width of seat view
     */
    private int dimensionWidth;
    /**
     * the height of seat view
     */
    private int dimensionHeight;

    /**
     * paint the middle line and row label backgroud
     */
    private Paint textPaint = new Paint();
    /**
     * One label per row from 1 to maxRow; rows without seats get an empty string.
     */
    private String[] rowLabels;
    private RectF rowLabelRect = new RectF();
    /**
     * Defaults only; initPaints replaces radius, width and margin with dp-based sizes.
     */
    private int labelRadius = 15;
    /**
     * Translucent black fill behind the row numbers.
     */
    private int labelBackgroundColor = Color.parseColor("#4C000000");
    private int labelWidth = 13;
    private int labelMargin = 10;
    private int dashLength = 4;
    private int dashBase = 2;

    /**
     * grid points sorted by distance to the center of the hall
     */
    private List<Point> sortedPoints = new ArrayList<>();
    /**
     * Together with soldDataLoaded, decides isLoadSeatFinish; clearSeatData resets both.
     */
    private boolean dataLoaded = false;
    private boolean soldDataLoaded = false;

    private PaintFlagsDrawFilter drawFilter;

    /**
     * Scale after the previous pinch step, used to anchor the zoom focus between steps.
     */
    private float lastScale = 1.0f;

    /**
     * Orders points by Euclidean distance to the centre. Among equal distances, the point nearer
     * the centre column comes first, then the larger row, then the larger column; with centre
     * (6,3), (6,4) precedes (6,2) and (7,3) precedes (5,3).
     */
    private class PointComparator implements Comparator{
        private Point point;

        public PointComparator(Point point){
            this.point = point;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            int x = Math.abs(point.x - ((Point)lhs).x);
            int y = Math.abs(point.y - ((Point)lhs).y);
            int x2 = Math.abs(point.x - ((Point)rhs).x);
            int y2 = Math.abs(point.y - ((Point)rhs).y);
            int result = Double.compare(distance(x,y),distance(x2,y2));
            if(result==0){
                if(x - x2<y - y2)return -1;
                else if(x - x2>y - y2)return 1;
                else{
                    if(x - x2==0){
                        result = -Double.compare(((Point)lhs).y,((Point)rhs).y);
                        if(result!=0){
                            return result;
                        }
                    }
                    if(y - y2==0){
                        result = -Double.compare(((Point)lhs).x,((Point)rhs).x);
                    }
                }
            }
            return result;
        }

        private double distance(int x, int y){
            // Squared offsets are small grid counts, so the int product cannot overflow.
            return Math.sqrt(x*x+y*y);
        }
    }

    /**
     * onZoomStart fires when a pinch begins, and for a drag whenever isStart returns false; onZoom
     * follows for later steps.
     */
    public interface IOnZoomListener{
        void onZoomStart();
        void onZoom();
        boolean isStart();
    }

    /**
     * updateSelectedSeatInfo follows most selection changes; onSelectedSeatSold fires after sold
     * data cancels the selection.
     */
    public interface IOnChooseSeatListener {
        void onSelectedSeatSold();
        void updateSelectedSeatInfo();
    }
}
