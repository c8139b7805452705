/*
 * Callback for a printable document's state changes, with a message, and page-count changes.
 */
package SelleDex;

interface CPagePrintableEventListener {
  public void stateChanged(int state, String msg);

  public void pageCountChanged();
}
