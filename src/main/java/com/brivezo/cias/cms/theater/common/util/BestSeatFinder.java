/*
 * Recommends a block of adjacent sellable seats nearest a center point of a seat map, and checks
 * whether a selection leaves isolated empty seats. setSeats indexes seats by key and builds
 * seatGrid[xcoord][ycoord], the lowest and highest ycoord of each row, a center-sorted list of
 * grid cells and the row labels. setSoldSeats overlays sold seats onto that grid.
 * selectedRecommendSeat walks the sorted cells and validates each candidate block through
 * checkSeatChooseAvailable, which reads the shared selectedKeys through statusOfSeat. setSeats
 * must run first, because the grid stays null until then.
 */
package com.brivezo.cias.cms.theater.common.util;

import android.graphics.Point;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.brivezo.cias.cms.theater.common.datamodel.Seat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BestSeatFinder {

	/**
	 * The list last given to setSeats; getSeats returns this same list, not a copy.
	 */
	private List<Seat> seats = new ArrayList<Seat>();

	/**
	 * Largest xcoord seen by setSeats; xcoord is the row index of seatGrid.
	 */
	private int maxX;

	/**
	 * Largest ycoord, used as the column bound when picking seats.
	 */
	private int maxY;

	/** 座位数据 seatGrid[行][列] **/
	private Seat[][] seatGrid;

	/**
	 * Every grid cell as Point(column, row), sorted by setSeats so that cells nearest the center
	 * come first.
	 */
	private List<Point> seatPoints = new ArrayList<Point>();

	/**
	 * 已经售出的座位
	 */
	private List<Seat> soldSeats = new ArrayList<Seat>();

	/**
	 * Number of adjacent seats a recommendation needs; with 1 or less the block is not centered on
	 * the cell.
	 */
	private int recommendCount = 4;

	/**
	 * Seats by getSeatKey; statusOfSeat and checkRowAvailable look them up with keys built as row
	 * + "-" + index.
	 */
	private Map<String, Seat> seatsByKey;

	/**
	 * Keys of the seats under test; replaced on each checkSeatChooseAvailable call and read by
	 * statusOfSeat.
	 */
	private Set<String> selectedKeys = new HashSet<String>();

	/**
	 * Lowest and highest ycoord per row, used to detect a seat that is one place in from either
	 * end of its row.
	 */
	private SparseIntArray minYByRow;

	private SparseIntArray maxYByRow;

	/**
	 * 每排的排号
	 */
	private String[] seatNumbers;

	public List<Seat> getSeats() {
		return seats;
	}

	/**
	 * Rebuilds all derived state from the list. A null or empty list, or one whose largest xcoord
	 * or ycoord is 0, leaves seatGrid null, so no seat is recommended.
	 */
	public void setSeats(List<Seat> seats) {
		this.seats.clear();
		if (seats != null && seats.size() > 0) {
			this.seats.addAll(seats);
		}

		int size = CollectionUtil.size(this.seats);
		if (seatsByKey == null) {
			seatsByKey = new HashMap<>();
		} else {
			seatsByKey.clear();
		}

		if (maxYByRow == null) {
			maxYByRow = new SparseIntArray();
		} else {
			maxYByRow.clear();
		}

		if (minYByRow == null) {
			minYByRow = new SparseIntArray();
		} else {
			minYByRow.clear();
		}

		int maxY = 0;
		int maxX = 0;
		for (int i = 0; i < size; i++) {
			Seat seat = this.seats.get(i);

			seatsByKey.put(seat.getSeatKey(), seat);

			if (seat.getYcoord() > maxY) {
				maxY = seat.getYcoord();
			}

			if (seat.getXcoord() > maxX) {
				maxX = seat.getXcoord();
			}
		}

		this.maxX = maxX;
		this.maxY = maxY;

		if (maxX > 0 && maxY > 0) {
			// Sized so the largest coordinates are valid indexes; a negative coordinate throws in
			// the loop below.
			seatGrid = new Seat[maxX + 1][maxY + 1];

			seatPoints.clear();
			for (Seat seat : this.seats) {
				int xcoord = seat.getXcoord();
				int ycoord = seat.getYcoord();
				seatGrid[xcoord][ycoord] = seat;
			}

			// Columns are scanned in ascending order, so the first seat found in a row has that
			// row's lowest ycoord.
			for (int row = 0; row < seatGrid.length; row++) {
				int rowMaxY = 0;
				int rowMinY = -1;
				for (int col = 0; col < seatGrid[row].length; col++) {
					seatPoints.add(new Point(col, row));

					if (seatGrid[row][col] != null) {
						rowMaxY = Math.max(rowMaxY, seatGrid[row][col].getYcoord());

						if (rowMinY == -1) {
							rowMinY = seatGrid[row][col].getYcoord();
						}

						minYByRow.put(row, Math.min(rowMinY, seatGrid[row][col].getYcoord()));
						maxYByRow.put(row, rowMaxY);
					}
				}
			}

			// Example: maxY 9 and maxX 10 give centerY 4 + 1 = 5 and centerX 6 + 0 = 6; Point
			// takes centerY as x, so the target is column 5, row 6.
			int centerY = maxY / 2 + maxY % 2;
			int centerX = maxX * 2 / 3 + maxX % 2;

			Collections.sort(seatPoints, new PointComparator(new Point(centerY, centerX)));

			// 标示已售座位
			markSoldSeats();

			// Labels rows 1 to maxX, skipping row and column 0. Occupied rows are numbered in
			// order and empty rows get "", e.g. rows 1 and 3 occupied with row 2 empty give "1",
			// "", "2".
			seatNumbers = new String[maxX];
			boolean notEmpty = false;
			int pointCount = 0;
			for (int row = 1; row < seatGrid.length; row++) {
				notEmpty = false;
				for (int col = 1; col < seatGrid[row].length; col++) {
					if (seatGrid[row][col] != null) {
						notEmpty = true;
						break;
					}
				}

				if (notEmpty) {
					pointCount++;
				}

				seatNumbers[row - 1] = notEmpty ? String.valueOf(pointCount) : "";
			}
		} else {
			seatGrid = null;
		}
	}

	/**
	 * A null or empty list is ignored, so earlier sold seats are kept. Otherwise the new list
	 * replaces them and is marked at once if seats are loaded.
	 */
	public void setSoldSeats(List<Seat> solds) {
		if (CollectionUtil.isEmpty(solds)) {
			return;
		}

		soldSeats.clear();
		soldSeats.addAll(solds);

		if (!CollectionUtil.isEmpty(seats)) {
			markSoldSeats();
		}
	}

	/**
	 * Puts each sold Seat object into its cell in place of the one from setSeats, so the sold
	 * object's isCanSell decides; coordinates beyond maxX or maxY are dropped.
	 */
	private void markSoldSeats() {
		if (seatGrid == null) {
			return;
		}

		if (!CollectionUtil.isEmpty(soldSeats)) {
			for (Seat seat : soldSeats) {
				int xcoord = seat.getXcoord();
				int ycoord = seat.getYcoord();
				if (xcoord <= maxX && ycoord <= maxY) {
					seatGrid[xcoord][ycoord] = seat;
				}
			}
		}
	}

	public List<Seat> getSoldSeats() {
		return soldSeats;
	}

	/**
	 * 选择推荐座位
	 */
	public List<Seat> selectedRecommendSeat() {
		List<Seat> results = new ArrayList<Seat>();

		if (seatGrid == null) {
			return results;
		}

		// Tries cells in center-first order and returns the first full block that passes
		// checkSeatChooseAvailable; if none passes, an empty list.
		for (int i = 0; i < seatPoints.size(); i++) {
			Point point = seatPoints.get(i);

			Seat seat = seatGrid[point.y][point.x];
			if (seat == null || !seat.isCanSell()) {
				continue;
			}

			// Example: recommendCount 4 at column 5 starts at 3, or at 4 when maxY is even, so
			// columns 3 to 6 or 4 to 7 are tried; a negative start is clamped to 0.
			int startX = point.x;
			if (recommendCount > 1) {
				startX = startX - (recommendCount / 2);
				if (maxY % 2 == 0) {
					startX = startX + 1;
				}

				if (startX < 0) {
					startX = 0;
				}
			}

			// 处理选中的推荐座位
			for (int j = 0; j < recommendCount; j++) {
				int seldx = startX + j; // 默认选中座位X坐标
				// Skipping columns past maxY leaves the block short, so it fails the size test
				// below.
				if (seldx > maxY) {
					continue;
				}

				Seat selectedSeat = seatGrid[point.y][seldx];
				// Seats where isLover() is true are never added, so any block that touches one
				// fails.
				if (selectedSeat != null && !selectedSeat.isLover() && selectedSeat.isCanSell()) {
					results.add(selectedSeat);
				}
			}

			boolean roundAvailable = CollectionUtil.size(results) == recommendCount
					&& checkSeatChooseAvailable(results);

			if (roundAvailable) {
				return results;
			} else {
				results.clear();
			}

		}

		return results;
	}

	/**
	 * 规则如下：
	 *
	 * 左右往外选座时，若空出单个空位，则此位置不可选，判定标准如下：
	 * 1、左侧或者右侧有2个连空，且下一个位置未被选中，则这个空的位置不可选；
	 * 2、左侧或者右侧有1个零头空位，且不是本排的最边座位，且下一个位置未被选中，则这个空的位置不可选；
	 *
	 * @param selectedSeats
	 * @return 是否可选
	 */
	public boolean checkSeatChooseAvailable(List<Seat> selectedSeats) {
		if (selectedSeats == null || selectedSeats.size() <= 0) {
			return true;
		}

		selectedKeys.clear();
		for (Seat seat : selectedSeats) {
			selectedKeys.add(seat.getSeatKey());
		}

		SparseArray<int[]> rowSeatStatusOfMax = new SparseArray<int[]>();

		int row;
		// Rows come from every seat's xcoord. Seats in the selection list read as status 200.
		for (Seat seat : seats) {
			row = seat.getXcoord();

			int[] rowSeatStatus = rowSeatStatusOfMax.get(row);
			if (rowSeatStatus == null) {
				rowSeatStatus = new int[100];
				for (int i = 0; i < rowSeatStatus.length - 1; i++) {
					rowSeatStatus[i] = statusOfSeat(row + "-" + i);
				}

				rowSeatStatusOfMax.put(row, rowSeatStatus);
			}
		}

		// Rows are the distinct xcoord values of all loaded seats; the first failing row fails the
		// whole selection.
		for (int i = 0; i < rowSeatStatusOfMax.size(); i++) {
			if (!checkRowAvailable(rowSeatStatusOfMax.keyAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * For each selected seat at index i, reads the statuses at i-1 and i-2 (the names ending in
	 * Two) and at i+1 and i+2 (ending in One). It fails when the adjacent seat has status 0 and
	 * the one beyond it is selected or has status 2, 3 or 4. Example: seat 5 selected, seat 4
	 * status 0, seat 3 status 2. It also fails when the one beyond is missing (status 1) and the
	 * current seat is one place in from the row's lowest or highest ycoord.
	 */
	private boolean checkRowAvailable(int row) {
		for (int seatIndex = 0; seatIndex < 99; seatIndex++) {
			if (statusOfSeat(row + "-" + seatIndex) == 200) {

				// 中间连空
				int rightTwo = statusOfSeat(row + "-" + (seatIndex - 1));
				int leftTwo = statusOfSeat(row + "-" + (seatIndex - 2));
				int rightOne = statusOfSeat(row + "-" + (seatIndex + 1));
				int leftOne = statusOfSeat(row + "-" + (seatIndex + 2));
				// Never null here: status 200 is returned only for a key present in seatsByKey.
				Seat currentSeat = seatsByKey.get(row + "-" + seatIndex);

				if (leftTwo == 200 && rightTwo == 0) {
					return false;
				}

				if (leftTwo == 2 && rightTwo == 0) {
					return false;
				}

				if (leftTwo == 3 && rightTwo == 0) {
					return false;
				}

				if (leftTwo == 4 && rightTwo == 0) {
					return false;
				}

				if (leftTwo == 1 && rightTwo == 0 && currentSeat.getYcoord() == (minYByRow.get(row) + 1)) {
					return false;
				}

				if (leftOne == 200 && rightOne == 0) {
					return false;
				}

				if (leftOne == 2 && rightOne == 0) {
					return false;
				}

				if (leftOne == 3 && rightOne == 0) {
					return false;
				}

				if (leftOne == 4 && rightOne == 0) {
					return false;
				}

				if (leftOne == 1 && rightOne == 0 && currentSeat.getYcoord() == (maxYByRow.get(row) - 1)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Gives 200 for a loaded seat whose key is selected, 1 when no seat has the key, and otherwise
	 * getSeatStatus.
	 */
	private int statusOfSeat(String key) {
		Seat seat = seatsByKey.get(key);
		if (seat != null && selectedKeys.contains(key)) {
			return 200;
		}
		return seat == null ? 1 : seat.getSeatStatus();
	}

	/**
	 * Orders cells by Euclidean distance from the target. On a tie, the cell with the smaller
	 * column offset comes first. Cells with equal offsets put the larger row first, then the
	 * larger column.
	 */
	private class PointComparator implements Comparator<Point> {

		private Point target;

		public PointComparator(Point target) {
			this.target = target;
		}

		@Override
		public int compare(Point a, Point b) {
			int dxa = Math.abs(target.x - a.x);
			int dya = Math.abs(target.y - a.y);

			int dxb = Math.abs(target.x - b.x);
			int dyb = Math.abs(target.y - b.y);

			double daa = distance(dxa, dya);
			double dbb = distance(dxb, dyb);

			// 中心点距离靠近的优先
			int result = Double.compare(daa, dbb);
			if (result == 0) {

				int diff = dxa - dxb;
				int diffY = dya - dyb;
				if (diff < diffY) {
					return -1;
				} else if (diff > diffY) {
					return 1;
				} else if (diff == 0) {

					result = -Double.compare(a.y, b.y);
					if (result != 0) {
						return result;
					}
				}

				if (diffY == 0) {
					result = -Double.compare(a.x, b.x);
				}
			}
			return result;
		}

		private double distance(int dx, int dy) {
			return Math.sqrt(dx * dx + dy * dy);
		}
	}

	/**
	 * Leaves seatGrid, seatsByKey and the row maps as they were; until setSeats runs again,
	 * selectedRecommendSeat has no cells to try and returns an empty list.
	 */
	public void reset() {
		soldSeats.clear();
		seatPoints.clear();
		seats.clear();
	}

	public void setRecommendCount(int count) {
		this.recommendCount = count;
	}
}
