package CmData;

import java.util.Vector;

/**
 * A class representing the vector ordered by the level.
 * 
 * Defines methods for building the data list, for example method Level
 * 
 */

public class CLevelVector {

	private Vector mVec;

	/**
	 * The constructor.
	 */
	public CLevelVector(Vector aVec) {
		// The vector is kept by reference, not copied; callers and getList() see every level
		// change and move. Each element is cast to ILevel here, so a non-ILevel element throws
		// ClassCastException at construction.
		mVec = aVec;
		int wSize = mVec.size();
		for (int i = 0; i < wSize; i++) {
			ILevel wLvl = (ILevel) mVec.get(i);
		}
	}

	/**
	 * Get the size of the vector.
	 */
	public int size() {
		return mVec.size();
	}

	/**
	 * Get an object at the specified index of the vector.
	 */
	public Object get(int aIdx) {
		return mVec.get(aIdx);
	}

	/**
	 * Get the internal vector.
	 */
	public Vector getList() {
		return mVec;
	}

	/**
	 * Calculate the level value.
	 */
	public void setValidLevel(int aIdx) {
		// Only a level of 0 is replaced. It takes the level of the nearest later element with a
		// positive level, else the nearest earlier one, else 1.
		ILevel wLvl = (ILevel) mVec.get(aIdx);
		if (wLvl.getLevel() != 0) {
			return;
		}

		Object wLower = getLower(aIdx, true);
		if (wLower != null) {
			wLvl.setLevel(((ILevel) wLower).getLevel());
			return;
		}
		Object wUpper = getUpper(aIdx, true);
		if (wUpper != null) {
			wLvl.setLevel(((ILevel) wUpper).getLevel());
			return;
		}
		wLvl.setLevel(1);
	}

	/**
	 * Increase the level of the object and its subordinates by 1.
	 */
	public boolean moveToRight(int aIdx) {
		// Refused when no earlier element has a positive level, or when this element is already
		// exactly one level deeper than that element (upper 2, this 3 gives false).
		if (!canMoveToRight(aIdx)) {
			return false;
		}
		// The range is this element plus every following element deeper than it, so the whole
		// subtree shifts by one.
		changeLevel(aIdx, getLastChildIndex(aIdx), 1);
		return true;
	}

	/**
	 * Decrease the level of the object and its subordinates by 1.
	 */
	public boolean moveToLeft(int aIdx) {
		if (!canMoveToLeft(aIdx)) {
			return false;
		}
		changeLevel(aIdx, getLastChildIndex(aIdx), -1);
		return true;
	}

	/**
	 * Move up
	 */
	public int moveUp(int aIdx) {
		// The result is the index the block now starts at, or -1 when it cannot move.
		int wUp = canMoveUp(aIdx);
		if (wUp == -1) {
			return -1;
		}
		return moveUp(aIdx, wUp);
	}

	/**
	 * Move down
	 */
	public int movetDown(int aIdx) {
		int wDn = canMoveDown(aIdx);
		if (wDn == -1) {
			return -1;
		}
		return moveDown(aIdx, wDn);
	}

	/**
	 * Add.
	 */
	public boolean add(int aIdx, Object aObj) {
		if (!canAdd(aIdx)) {
			return false;
		}

		// getLower(aIdx - 1) searches from aIdx itself, so the new object copies the level of the
		// first positive-level element at or after the insert point, or 0 when none exists.
		ILevel wLower = (ILevel) getLower(aIdx - 1, true);
		int wLvl = 0;
		if (wLower != null) {
			wLvl = wLower.getLevel();
		}

		((ILevel) aObj).setLevel(wLvl);

		mVec.add(aIdx, aObj);
		return true;
	}

	/**
	 * Delete.
	 */
	public void remove(int aIdx) {
		if (!canRemove(aIdx)) {
			return;
		}
		// The removed element and its subtree are raised one level first, so its children move up
		// one level once it is gone.
		changeLevel(aIdx, getLastChildIndex(aIdx), -1);

		mVec.remove(aIdx);
	}

	/**
	 * Determine whether the object of the index can be moved to the right.
	 */
	public boolean canMoveToRight(int aIdx) {
		Object wObj = mVec.get(aIdx);

		Object wUpper = getUpper(aIdx, true);
		if (wUpper == null) {
			return false;
		}

		// Only the previous positive-level element is compared, so a deeper element can still move
		// right (upper 1, this 3 gives true).
		if ((((ILevel) wObj).getLevel() - ((ILevel) wUpper).getLevel()) == 1) {
			return false;
		}

		return true;
	}

	/**
	 * Determine whether the object of the index can be moved to the left.
	 */

	public boolean canMoveToLeft(int aIdx) {
		Object wObj = mVec.get(aIdx);
		// Only level 1 is refused.
		if (((ILevel) wObj).getLevel() == 1) {
			return false;
		}
		return true;
	}

	/**
	 * Determine whether the object of the index can be moved up. If it is not
	 * possible to move up, -1 is returned; if it is possible to move up, the
	 * index is returned.
	 */
	public int canMoveUp(int aIdx) {
		// Scans backward for the previous sibling. Deeper elements (another sibling's children)
		// are skipped, and a shallower element, the parent, stops the search with -1. A level-0
		// element gets aIdx - 1 at once.
		ILevel wObj = (ILevel) mVec.get(aIdx);
		for (int i = aIdx - 1; i >= 0; i--) {
			if (wObj.getLevel() == 0) {
				return i;
			}
			ILevel wComp = (ILevel) mVec.get(i);
			if (wObj.getLevel() == wComp.getLevel()) {
				return i;
			}
			if (wObj.getLevel() > wComp.getLevel()) {
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Determine whether the object of the index can be moved down. If it is not
	 * possible to move down, -1 is returned; if it is possible to move down, the
	 * index is returned.
	 */
	public int canMoveDown(int aIdx) {
		// Mirror of canMoveUp, scanning forward for the next element at the same level.
		ILevel wObj = (ILevel) mVec.get(aIdx);
		int wSize = mVec.size();
		for (int i = aIdx + 1; i < wSize; i++) {
			if (wObj.getLevel() == 0) {
				return i;
			}
			ILevel wComp = (ILevel) mVec.get(i);
			if (wObj.getLevel() == wComp.getLevel()) {
				return i;
			}
			if (wObj.getLevel() > wComp.getLevel()) {
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Determine whether the object specified by the index can be added.
	 */
	public boolean canAdd(int aIdx) {
		return true;
	}

	/**
	 * Determine whether the object specified by the index can be deleted.
	 */
	public boolean canRemove(int aIdx) {
		return true;
	}

	/*****************************************************************************************
	 * Private method
	 *****************************************************************************************/
	/*
	 * Determine whether the object is valid
	 */
	private boolean isYuko(ILevel aLvl) {
		// Only positive levels count when searching for neighbours.
		if (!(aLvl.getLevel() > 0)) {
			return false;
		}
		return true;
	}

	/**
	 * Search for valid records in the upper part of the object specified by the
	 * index.
	 */
	private Object getUpper(int aIdx, boolean aCheckYuko) {

		// Returns null for aIdx 0 or aIdx beyond size. With aCheckYuko false the direct neighbour
		// is returned whatever its level.
		int wIdx = aIdx - 1;
		if (wIdx < 0) {
			return null;
		}
		if (wIdx >= mVec.size()) {
			return null;
		}
		for (int i = wIdx; i >= 0; i--) {
			ILevel wObj = (ILevel) mVec.get(i);
			if (!aCheckYuko) {
				return wObj;
			}
			if (isYuko(wObj)) {
				return wObj;
			}
		}
		return null;
	}

	/**
	 * Search for valid records in the lower part of the object specified by the
	 * index.
	 */
	private Object getLower(int aIdx, boolean aCheckYuko) {
		// Starts at aIdx + 1, so passing aIdx - 1 includes aIdx itself.
		int wIdx = aIdx + 1;
		if (wIdx < 0) {
			return null;
		}
		if (wIdx >= mVec.size()) {
			return null;
		}
		int wSize = mVec.size();
		for (int i = wIdx; i < wSize; i++) {
			ILevel wObj = (ILevel) mVec.get(i);
			if (!aCheckYuko) {
				return wObj;
			}
			if (isYuko(wObj)) {
				return wObj;
			}
		}
		return null;
	}

	/**
	 * Determine whether the object specified by the index has subordinates.
	 */
	public boolean hasChildren(int aIdx) {
		if (aIdx != getLastChildIndex(aIdx)) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the index of the last subordinate object for an object.
	 */
	private int getLastChildIndex(int aIdx) {
		// A level-0 element never has children. Otherwise the subtree ends before the first
		// following element whose level is not greater.
		ILevel wObj = (ILevel) mVec.get(aIdx);
		if (wObj.getLevel() == 0) {
			return aIdx;
		}
		int wSize = mVec.size();
		int wRet = aIdx;
		for (int i = aIdx + 1; i < wSize; i++) {
			ILevel wComp = (ILevel) mVec.get(i);
			if (wObj.getLevel() >= wComp.getLevel()) {
				return wRet;
			}
			wRet = i;
		}
		return wRet;
	}

	/**
	 * Modify the level of the specified range.
	 */
	private void changeLevel(int aStartIdx, int aLastIdx, int aDif) {
		for (int i = aStartIdx; i <= aLastIdx; i++) {
			ILevel wObj = (ILevel) mVec.get(i);
			wObj.setLevel(wObj.getLevel() + aDif);
		}
	}

	/**
	 * Move the object and its subordinates to the destination index.
	 */
	private int moveUp(int aSrcIdx, int aDstIdx) {
		// Here aDstIdx is below aSrcIdx, so removing the block does not shift the destination, and
		// the block lands just before the previous sibling.
		int wLast = getLastChildIndex(aSrcIdx);
		Vector wMoveObj = new Vector();
		for (int i = aSrcIdx; i <= wLast; i++) {
			wMoveObj.add(mVec.get(i));
		}
		mVec.removeAll(wMoveObj);
		mVec.addAll(aDstIdx, wMoveObj);
		return aDstIdx;
	}

	/**
	 * Move the object and its subordinates behind the destination object and
	 * its subordinates.
	 */
	private int moveDown(int aSrcIdx, int aDstIdx) {
		int wLastSrcIdx = getLastChildIndex(aSrcIdx);
		int wLastDstIdx = getLastChildIndex(aDstIdx);
		Vector wMoveObj = new Vector();
		for (int i = aSrcIdx; i <= wLastSrcIdx; i++) {
			wMoveObj.add(mVec.get(i));
		}
		mVec.removeAll(wMoveObj);

		// Removing the block shifts later indices down by its length (wLastSrcIdx - aSrcIdx + 1).
		// Src 2 with child 3, destination 4 whose last child is 5: the sibling then ends at 3, and
		// the block is inserted at 5 - 1 = 4, just after it.
		int wIdx = wLastDstIdx - (wLastSrcIdx - aSrcIdx);
		mVec.addAll(wIdx, wMoveObj);
		return wIdx;
	}
}
