/*
 * Declares a document that is both pageable and printable, reports lifecycle state and page count
 * to a listener, and accepts page format, smoothing and print-position adjustment settings.
 */
package SelleDex;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

interface CPagePrintable extends Pageable, Printable {
  /**
   * Lifecycle state codes; DISCARDED is the only negative one, so a test for a value below zero
   * singles it out.
   */
  public static final int STATE_INACTIVE = 0;
  public static final int STATE_ACTIVE = 1;
  public static final int STATE_COMPLETED = 2;
  public static final int STATE_DISCARDED = -1;

  public void setPagePrintableEventListener(CPagePrintableEventListener lsnr);

  public void setPrintPageFormat(PageFormat pageFrmt);

  public int getCurrentNumberOfPages();

  public void release();

  public void abort();

  public void setSmoothing(boolean smoothingOn);

  public void setAdjustment(float adjtX, float adjtY);

  public PageFormat getScrPageFormat(int pageIndex);
}
