/*
 * Records Java 2D drawing calls as a print job's pages and replays them later when the print
 * system asks for a page. Between startDoc and endDoc, each startPage opens a fresh list and each
 * drawing call appends one serializable command object to it. Each endPage appends that list to
 * m_commandPoolList and stores the page's format in m_pageFormatList. Printable.print runs on the
 * printing thread and blocks until the requested page has been recorded or the job has ended. It
 * then sets a scaling transform and rendering hints and replays the page's commands onto the real
 * Graphics2D. m_state drives which step may run, and a listener hears of state and page-count
 * changes.
 */
package SelleDex;

import CmData.CVirtualArray;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterGraphics;
import java.io.Serializable;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends Graphics2D so ordinary drawing code can target it like any other graphics context.
 * Recording setters and drawing calls store nothing until the first startPage, because
 * m_curPageCommandPool starts as null.
 */
public class CGraphicsCommandPool extends Graphics2D implements CPagePrintable {
  /**
   * One recorded call per subclass instance. print replays it on the target, and preSet runs in an
   * earlier pass over the whole page. Subclasses that hold non-serializable values mark them
   * transient and keep plain copies to rebuild them in print.
   */
  private abstract static class CGraphicsCommand implements Serializable {
    protected abstract void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException;
    /**
     * Does nothing by default. In the shown code only CDrawlineCommand overrides it, so most
     * commands add nothing to the context.
     */
    protected void preSet(CGraphicsCommandContext context) {
    }
  }

  /**
   * The listener receives stateChanged from setState and pageCountChanged from addPage and
   * clearPages. With null, no events are sent.
   */
  public void setPagePrintableEventListener(CPagePrintableEventListener e) {
    m_pagePrintableEventListener = e;
  }
  /**
   * Delegates to m_commandPoolList.release and leaves m_state and the format list as they are.
   */
  public void release() {
    m_commandPoolList.release();
  }

  /**
   * Only raises the flag, and print acts on it. Trace: abort sets 1, the next print call raises it
   * to 2 and still renders its page, and the call after that throws. startDoc puts it back to 0.
   */
  public void abort() {
    abort_stat = 1;
  }

  /**
   * Read only in print, and only when the target is not a PrinterGraphics. Printer targets always
   * get the same hints regardless of this flag.
   */
  public void setSmoothing(boolean smoothing) {
    m_smoothing = smoothing;
  }

  /**
   * Used only in print's fitting branch, as the translation part of the scale matrix. Other
   * targets and matching formats ignore it.
   */
  public void setAdjustment(float adjtX, float adjtY) {
    m_adjtX = adjtX;
    m_adjtY = adjtY;
  }

  /**
   * Returns the format recorded by startPage for that index, falling back to the last one. Unlike
   * getPageFormat, it never substitutes m_printPageFormat.
   */
  public PageFormat getScrPageFormat(int pageIndex) {
    return getDefPageFormat(pageIndex);
  }

  /**
   * Skips a repeat of the current state, so listeners hear each change once. It also ignores every
   * request once m_state is STATE_DISCARDED, so after a cancel even startDoc cannot reactivate the
   * object.
   */
  private void setState(int state, String errMessage) {
    if(m_state == state || m_state == STATE_DISCARDED){
      return;
    }
    m_state = state;
    if (m_pagePrintableEventListener != null) {
      m_pagePrintableEventListener.stateChanged(state, errMessage);
    }
  }

  /**
   * The listener is notified after the add, so a pageCountChanged handler already sees the new
   * size.
   */
  private void addPage(ArrayList commandPool) {
    m_commandPoolList.add(m_curPageCommandPool);
    if (m_pagePrintableEventListener != null) {
      m_pagePrintableEventListener.pageCountChanged();
    }
  }

  /**
   * Sends pageCountChanged only when pages were actually removed. Clearing an empty list raises no
   * event.
   */
  private void clearPages() {
    if(m_commandPoolList.size() > 0){
      m_commandPoolList.clear();
      if (m_pagePrintableEventListener != null) {
        m_pagePrintableEventListener.pageCountChanged();
      }
    }
  }

  // 印刷ジョブ開始時
  public void startDoc() {
    // Pages are cleared before the state turns active, so a listener sees the page-count change
    // first and then stateChanged.
    clearPages();
    // Formats from a previous job must go, because getDefPageFormat indexes this list by page
    // number.
    m_pageFormatList.clear();
    abort_stat = 0;
    setState(STATE_ACTIVE, "");
  }

  // 印刷ジョブ終了時
  public void endDoc() {
    // Setting STATE_COMPLETED ends print's wait loop for indexes past the last page and lets
    // getNumberOfPages report a real count.
    setState(STATE_COMPLETED, "");
  }


  /**
   * Order matters: pages go first, then the discarded state. A print call waiting in its loop then
   * sees the state, finds no pages and returns NO_SUCH_PAGE.
   */
  public void cancelDoc(String errMessage) {
    clearPages();
    setState(STATE_DISCARDED, errMessage);
  }

  // ページ開始時
  public void startPage(PageFormat pageFormat) {
    // After a cancel, new pages are neither opened nor recorded.
    if(m_state == STATE_DISCARDED){
      return;
    }
    m_currentPage++;
    // A new list per page. The previous list stays referenced from m_commandPoolList once endPage
    // has added it.
    m_curPageCommandPool = new ArrayList();
    // The n-th startPage stores the n-th format, matching the n-th list that endPage adds, as long
    // as calls stay paired.
    m_pageFormatList.add(pageFormat);
  }

  // ページ終了時
  public void endPage() {
    if(m_state == STATE_DISCARDED){
      return;
    }
    // This append is what print's wait loop polls for via m_commandPoolList.size.
    addPage(m_curPageCommandPool);
  }

  // 印刷ジョブ中（startDoc から endDoc まで）か否か
  public boolean isActive() {
    return (m_state == STATE_ACTIVE);
  }

  public boolean isInActive() {
    return (m_state == STATE_INACTIVE);
  }

  public void setFont(Font f) {
    // Same pattern for every recording method below: with no page open the call is silently
    // dropped; otherwise a command capturing the arguments is added for replay in print.
    if (m_curPageCommandPool != null)
      m_curPageCommandPool.add(new CSetFontCommand(f));
  }
  public void drawString(String str, float x, float y) {
    // At replay, CDrawStringCommand skips a null or empty string.
    if (m_curPageCommandPool != null)
      m_curPageCommandPool.add(new CDrawStringCommand(str, x, y));
  }
  public void drawString(String str, int x, int y) {
    // No empty-string check is made at replay, unlike the float overload.
    if (m_curPageCommandPool != null)
      m_curPageCommandPool.add(new CDrawStringIntCommand(str, x, y));
  }

  public void setPrintPageFormat(PageFormat printPageFormat) {
    // Compared with each page's recorded format in print, and returned with a rewritten
    // orientation by getPageFormat. On a PrinterGraphics target, print reads it, so it must be set
    // before printing starts.
    m_printPageFormat = printPageFormat;
  }

  /**
   * Compares only orientation, paper width and paper height, using exact double equality. Margins
   * and imageable area play no part in the decision.
   */
  private static boolean isSamePageFormat(PageFormat p1, PageFormat p2) {
    if (p1.getOrientation() != p2.getOrientation()) return false;
    if (p1.getWidth() != p2.getWidth()) return false;
    if (p1.getHeight() != p2.getHeight()) return false;
    return true;
  }

  // メインの印刷ロジック
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
    if(abort_stat > 0){
      // 中断要求後、1ページ分は通常どおり処理し、次の呼び出しで中断する
      if(abort_stat >= 2){
        throw new PrinterException("印刷中断");
      }
      abort_stat++;
    }

    if(m_state == STATE_DISCARDED) {
      // Clearing here makes the size check below fail for any index, so a discarded job prints
      // nothing.
      clearPages();
    }
    // 親スレの落ちた時のための対策が未実装
    while(m_state != STATE_COMPLETED && m_state != STATE_DISCARDED && pageIndex >= m_commandPoolList.size()) {
      // Polls every 500 ms; an interrupt ends the wait with a PrinterException. The loop ends when
      // endDoc has set state 2, a cancel has set state -1, or endPage has appended page pageIndex,
      // so the printing thread waits here while pages are still being recorded.
      try {
        Thread.sleep(500);
      }
      catch (InterruptedException e) {
        // The interrupt flag is restored before converting the interrupt into a PrinterException,
        // so callers further up can still see it.
        Thread.currentThread().interrupt();
        throw new PrinterException("印刷中断");
      }
    }
    // Reached only after endDoc or a cancel. An index past the last recorded page ends the job.
    if(pageIndex >= m_commandPoolList.size()) {
      return Printable.NO_SUCH_PAGE;
    }
    // The cast assumes the print system always passes a Graphics2D.
    Graphics2D g2d = (Graphics2D)graphics;
    // Starts from the target's current transform, so the page scale is applied on top of whatever
    // device setup the print system already made.
    AffineTransform at = g2d.getTransform();

    PageFormat curPageFormat = m_printPageFormat;
    PageFormat defPageFormat = getDefPageFormat(pageIndex);
    // Previews on non-printer graphics, and printers whose format matches the recorded page, get
    // the plain cpToPoint(1) scale. Only a printer with a different format takes the fitting path.
    // The && short-circuit means m_printPageFormat is read only for printer targets.
    if(!(graphics instanceof PrinterGraphics) || isSamePageFormat(m_printPageFormat, defPageFormat)){
      at.concatenate(AffineTransform.getScaleInstance(CSelleDexUtility.cpToPoint(1f), CSelleDexUtility.cpToPoint(1f)));
    }
    else{
      ((Graphics2D)graphics).getDeviceConfiguration().getBounds();

      // Orientation decides below whether width is compared with width or with height.
      boolean curIsPort = (curPageFormat.getOrientation() == PageFormat.PORTRAIT)? true : false;
      double cur_pWidthPoint = curPageFormat.getWidth();
      double cur_pHeightPoint = curPageFormat.getHeight();

      boolean defIsPort = (defPageFormat.getOrientation() == PageFormat.PORTRAIT)? true : false;
      double def_pWidthPoint = defPageFormat.getWidth();
      double def_pHeightPoint = defPageFormat.getHeight();

      double scale1, scale2;
      // Same orientation compares like sides. Otherwise the sides are crossed, so a landscape
      // recording on portrait paper divides width by height.
      if(curIsPort == defIsPort){
        scale1 = cur_pWidthPoint / def_pWidthPoint;
        scale2 = cur_pHeightPoint / def_pHeightPoint;
      }
      else{
        scale1 = cur_pWidthPoint / def_pHeightPoint;
        scale2 = cur_pHeightPoint / def_pWidthPoint;
      }
      // The smaller factor keeps the whole page inside both paper dimensions. Example: current
      // 520×900 against recorded 630×1000 gives 0.825 and 0.9, so 0.825 is kept.
      double scale = scale1 < scale2 ? scale1 : scale2;
      // 近い縮尺は定型の縮尺に丸める
      if(0.8 < scale && scale < 0.85) scale = 0.8;
      else if(0.7 < scale && scale < 0.75) scale = 0.7;

      // The fit factor passes through the same cpToPoint conversion as the plain branch. The
      // adjustment sits in the translation slots, so after concatenation it shifts the page in the
      // parent transform's units, not scaled by base_scale.
      double base_scale = CSelleDexUtility.cpToPoint((float)scale);
      at.concatenate(new AffineTransform(base_scale,  0, 0, base_scale, m_adjtX, m_adjtY));
    }
    // Set before replay so every recorded coordinate goes through it. A replayed setTransform
    // command replaces it completely, scaling included.
    g2d.setTransform(at);

    // A new map is built for each page. setRenderingHints replaces all of the target's hints, so
    // when smoothing is off on a non-printer target the empty map resets them. Recorded hint
    // commands are replayed later and override these.
    Map renderingHints = new HashMap();
    if(graphics instanceof PrinterGraphics){
      renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      renderingHints.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
    }
    else if(m_smoothing){
      renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      renderingHints.put(RenderingHints.KEY_STROKE_CONTROL,RenderingHints.VALUE_STROKE_PURE);
    }
    g2d.setRenderingHints(renderingHints);

    // A new context per page, so positions gathered by preSet never carry over between pages.
    CGraphicsCommandContext context = new CGraphicsCommandContext();

    // The earlier size check guarantees that pageIndex is within range here.
    ArrayList commandPool = (ArrayList)m_commandPoolList.get(pageIndex);
    int num = commandPool.size();
    // Every preSet runs before any print, so a command's print can rely on values gathered from
    // the whole page, including commands recorded after it.
    for (int i = 0; i < num; i++) {
      CGraphicsCommand com = (CGraphicsCommand)commandPool.get(i);
      com.preSet(context);
    }

    // Commands replay in recording order. State commands such as colour, font, clip and transform
    // therefore affect only the drawing recorded after them.
    for (int i = 0; i < num; i++) {
      CGraphicsCommand com = (CGraphicsCommand)commandPool.get(i);
      com.print(g2d, context);
    }
    return Printable.PAGE_EXISTS;
  }

  public int getNumberOfPages() {
    int numberOfPages = 0;
    // While recording is still running, and also after a cancel, the count is reported as -1. Only
    // after endDoc does the real number appear.
    if(m_state == STATE_COMPLETED) {
      numberOfPages = m_commandPoolList.size();
    }
    else{
      numberOfPages = -1;
    }
    return numberOfPages;
  }

  public int getCurrentNumberOfPages() {
    // Unlike getNumberOfPages, this gives the live count in any state, so it can grow while the
    // job is still recording.
    return m_commandPoolList.size();
  }

  public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
    PageFormat pf;
    // Returns the shared m_printPageFormat itself after overwriting its orientation with that of
    // the recorded page. Every call therefore changes the object that earlier callers hold, and
    // also the object print uses for comparison.
    if(m_printPageFormat != null){
      PageFormat defPageFormat = getDefPageFormat(pageIndex);
      m_printPageFormat.setOrientation(defPageFormat.getOrientation());
      pf = m_printPageFormat;
    }
    else{
      // Without a print format, the page's own recorded format is returned.
      pf = getDefPageFormat(pageIndex);
    }

    return pf;
  }

  private PageFormat getDefPageFormat(int pageIndex) {
    PageFormat pf;
    // An index past the recorded formats falls back to the last one. At least one startPage is
    // needed, because with an empty list get(-1) throws IndexOutOfBoundsException.
    if(m_pageFormatList.size() > pageIndex){
      pf = (PageFormat)m_pageFormatList.get(pageIndex);
    }
    else{
      pf = (PageFormat)m_pageFormatList.get(m_pageFormatList.size() - 1);
    }
    return pf;
  }

  public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
    // The same instance serves every page. print tells pages apart by its pageIndex argument.
    return this;
  }

  // 以下Graphics2Dメンバ
  public Composite getComposite() {
    return null;
  }
  public Color getColor() {
    return null;
  }
  public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
    return true;
  }
  public void transform(AffineTransform Tx) {
    // The recorded transform is concatenated at replay onto the page scaling that print installed.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CTransformCommand(Tx));
    }
  }
  public void fill(Shape s) {
    if (m_curPageCommandPool != null) {
      // CFillCommand also keeps plain coordinates when the shape is a Rectangle2D.Float.
      m_curPageCommandPool.add(new CFillCommand(s));
    }
  }
  public void rotate(double theta, double x, double y) {
    if (m_curPageCommandPool != null) {
      // Only this anchored form is recorded, with the angle and the pivot point.
      m_curPageCommandPool.add(new CRotateCommand(theta, x, y));
    }
  }
  public void draw3DRect(int x, int y, int width, int height, boolean raised) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDraw3drectCommand(x, y, width, height, raised));
    }
  }
  public void fill3DRect(int x, int y, int width, int height, boolean raised) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CFill3drectCommand(x, y, width, height, raised));
    }
  }
  public void draw(Shape s) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawCommand(s));
    }
  }
  public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
    return true;
  }
  public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
    // The command keeps the caller's image and transform references. Changes made to them before
    // the page is replayed appear in the output.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawrenderedimageCommand(img, xform));
    }
  }
  public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawrenderableimageCommand(img, xform));
    }
  }
  public void drawGlyphVector(GlyphVector g, float x, float y) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawglyphvectorCommand(g, x, y));
    }
  }
  public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
    return true;
  }
  public GraphicsConfiguration getDeviceConfiguration() {
    return null;
  }
  public void setComposite(Composite comp) {
    if (m_curPageCommandPool != null) {
      // Replayed in order, so it affects only the fills and draws recorded after it on the same
      // page.
      m_curPageCommandPool.add(new CSetcompositeCommand(comp));
    }
  }
  public void setPaint(Paint paint) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CSetpaintCommand(paint));
    }
  }
  public void setStroke(Stroke s) {
    if (m_curPageCommandPool != null) {
      // Only BasicStroke parameters are copied for rebuilding. Other strokes still replay from the
      // kept reference.
      m_curPageCommandPool.add(new CSetstrokeCommand(s));
    }
  }
  public void setRenderingHints(Map hints) {
    if (m_curPageCommandPool != null) {
      // Replayed after the hints print sets, so the recorded map replaces them.
      m_curPageCommandPool.add(new CSetrenderinghintsCommand(hints));
    }
  }
  public void addRenderingHints(Map hints) {
    if (m_curPageCommandPool != null) {
      // At replay this merges into the hints print set instead of replacing them.
      m_curPageCommandPool.add(new CAddrenderinghintsCommand(hints));
    }
  }
  public void translate(double tx, double ty) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CTranslateCommand(tx, ty));
    }
  }
  public void translate(int x, int y) {
    if (m_curPageCommandPool != null) {
      // The int offsets widen to double and share CTranslateCommand with the double overload.
      m_curPageCommandPool.add(new CTranslateCommand(x, y));
    }
  }
  public void scale(double sx, double sy) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CScaleCommand(sx, sy));
    }
  }
  public void setTransform(AffineTransform Tx) {
    if (m_curPageCommandPool != null) {
      // At replay this replaces the whole target transform, including the page scaling, so later
      // drawing on that page is no longer fitted to the paper.
      m_curPageCommandPool.add(new CSettransformCommand(Tx));
    }
  }
  public AffineTransform getTransform() {
    return null;
  }
  public void setBackground(Color color) {
    if (m_curPageCommandPool != null) {
      // At replay it sets the colour that later recorded clearRect calls fill with.
      m_curPageCommandPool.add(new CSetbackgroundCommand(color));
    }
  }
  public void clip(Shape s) {
    if (m_curPageCommandPool != null) {
      // Intersects with the current clip at replay, whereas setClip replaces it.
      m_curPageCommandPool.add(new CClipCommand(s));
    }
  }
  public void setColor(Color color) {
    if (m_curPageCommandPool != null) {
      // CSetcolorCommand reads the RGB parts in its constructor, so a null colour throws
      // NullPointerException here, at recording time.
      m_curPageCommandPool.add(new CSetcolorCommand(color));
    }
  }
  public Graphics create(int x, int y, int width, int height) {
    return null;
  }
  public Graphics create() {
    return null;
  }
  public void fillRect(int x, int y, int width, int height) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CFillrectCommand(x, y, width, height));
    }
  }
  public void setXORMode(Color color) {
    // Recorded as given; at replay XOR mode holds until a later command changes the paint mode.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CSetxormodeCommand(color));
    }
  }
  public FontMetrics getFontMetrics(Font font) {
    return null;
  }
  public Rectangle getClipBounds(Rectangle r) {
    return null;
  }
  public Rectangle getClipBounds() {
    return null;
  }
  public void clipRect(int x, int y, int width, int height) {
    // Intersects the current clip with the rectangle. The int setClip below replaces the clip
    // instead.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CCliprectCommand(x, y, width, height));
    }
  }
  public void setClip(int x, int y, int width, int height) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CSetclipCommand(x, y, width, height));
    }
  }
  public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CCopyareaCommand(x, y, width, height, dx, dy));
    }
  }
  public void drawLine(int x1, int y1, int x2, int y2) {
    // The only recorded call whose command feeds preSet; both endpoints update the page context's
    // maxima.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawlineCommand(x1, y1, x2, y2));
    }
  }
  public void drawRect(int x, int y, int width, int height) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawrectCommand(x, y, width, height));
    }
  }
  public void clearRect(int x, int y, int width, int height) {
    // At replay it fills with the target's background at that point, as set by an earlier recorded
    // setBackground.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CClearrectCommand(x, y, width, height));
    }
  }
  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawroundrectCommand(x, y, width, height, arcWidth, arcHeight));
    }
  }
  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CFillroundrectCommand(x, y, width, height, arcWidth, arcHeight));
    }
  }
  public void drawOval(int x, int y, int width, int height) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CDrawovalCommand(x, y, width, height));
    }
  }
  public void fillOval(int x, int y, int width, int height) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CFillovalCommand(x, y, width, height));
    }
  }
  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CFillarcCommand(x, y, width, height, startAngle, arcAngle));
    }
  }
  public void fillPolygon(Polygon p) {
    // Only the Polygon overload is recorded. The command keeps the same Polygon object, so later
    // edits to it show up at replay.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CFillpolygonCommand(p));
    }
  }

  public boolean hitClip(int x, int y, int width, int height){
    return true;
  }

  public void fillPolygon(int xPoints[], int yPoints[], int nPoints){
  }

  public FontRenderContext getFontRenderContext(){
    return null;
  }

  public RenderingHints getRenderingHints(){
    return null;
  }

  public boolean drawImage(Image img,int x,int y, ImageObserver observer){
    return true;
  }

  public void drawImage(BufferedImage img,BufferedImageOp op,int x,int y){
  }

  public Color getBackground(Color c){
    return null;
  }
  public Color getBackground(){
    return null;
  }
  public Paint getPaint(){
    return null;
  }

  public void setClip(Shape clip){
    // Uses CSetclipCommand2, the Shape variant, since CSetclipCommand holds four ints.
    if (m_curPageCommandPool != null) {
      m_curPageCommandPool.add(new CSetclipCommand2(clip));
    }
  }

  public Shape getClip(){
    return null;
  }

  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle){
  }
  public void shear(double shx, double shy){
  }

  public Stroke getStroke(){
    return null;
  }

  public void drawPolygon(int xPoints[], int yPoints[], int nPoints){
  }

  public void setPaintMode(){
  }

  public void rotate(double theta){
  }

  public Object getRenderingHint(RenderingHints.Key hintKey){
    return null;
  }

  public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer){
    return true;
  }

  public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer){
    return true;
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer){
    return true;
  }

  public Font getFont(){
    return null;
  }

  public void drawString(AttributedCharacterIterator iterator, float x, float y){
  }
  public void drawString(AttributedCharacterIterator iterator, int x, int y){
  }

  public void dispose(){
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer){
    return true;
  }

  public void drawPolyline(int xPoints[], int yPoints[], int nPoints){
  }

  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue){
  }


  ////////////////////////////////////////////////////////////////////
  //                      Private Parts                             //
  ////////////////////////////////////////////////////////////////////

  private static class CHitclipCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CHitclipCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.hitClip(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CFillpolygonCommand extends CGraphicsCommand {
    /**
     * Keeps the caller's Polygon by reference, so the points drawn are those the object holds at
     * replay time.
     */
    private Polygon m_arg0;

    private CFillpolygonCommand(Polygon p) {
      super();
      m_arg0 = p;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.fillPolygon(m_arg0);
    }
  }

  private static class CDrawpolygonCommand extends CGraphicsCommand {
    private Polygon m_arg0;

    private CDrawpolygonCommand(Polygon p) {
      super();
      m_arg0 = p;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawPolygon(m_arg0);
    }
  }

  private static class CFillarcCommand extends CGraphicsCommand {
    /**
     * Fields hold x, y, width, height, start angle and arc angle in call order; print passes them
     * back in the same order.
     */
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;
    private int m_arg4;
    private int m_arg5;

    private CFillarcCommand(int x, int y, int width, int height, int startAngle, int arcAngle) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
      m_arg4 = startAngle;
      m_arg5 = arcAngle;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.fillArc(m_arg0, m_arg1, m_arg2, m_arg3, m_arg4, m_arg5);
    }
  }

  private static class CFillovalCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CFillovalCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.fillOval(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CDrawovalCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CDrawovalCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawOval(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CFillroundrectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;
    private int m_arg4;
    private int m_arg5;

    private CFillroundrectCommand(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
      m_arg4 = arcWidth;
      m_arg5 = arcHeight;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.fillRoundRect(m_arg0, m_arg1, m_arg2, m_arg3, m_arg4, m_arg5);
    }
  }

  private static class CDrawroundrectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;
    private int m_arg4;
    private int m_arg5;

    private CDrawroundrectCommand(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
      m_arg4 = arcWidth;
      m_arg5 = arcHeight;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawRoundRect(m_arg0, m_arg1, m_arg2, m_arg3, m_arg4, m_arg5);
    }
  }

  private static class CClearrectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CClearrectCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.clearRect(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CDrawrectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CDrawrectCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawRect(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CDrawlineCommand extends CGraphicsCommand {
    /**
     * Holds the first endpoint in m_arg0 and m_arg1 and the second in m_arg2 and m_arg3.
     */
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CDrawlineCommand(int x1, int y1, int x2, int y2) {
      super();
      m_arg0 = x1;
      m_arg1 = y1;
      m_arg2 = x2;
      m_arg3 = y2;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawLine(m_arg0, m_arg1, m_arg2, m_arg3);
    }

    protected void preSet(CGraphicsCommandContext context) {
      // Example: a line from (10,20) to (30,5) lifts the page maxima to at least x 30 and y 20.
      context.updateMaxPosition(m_arg0, m_arg1);
      context.updateMaxPosition(m_arg2, m_arg3);
    }
  }

  private static class CCopyareaCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;
    private int m_arg4;
    private int m_arg5;

    private CCopyareaCommand(int x, int y, int width, int height, int dx, int dy) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
      m_arg4 = dx;
      m_arg5 = dy;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.copyArea(m_arg0, m_arg1, m_arg2, m_arg3, m_arg4, m_arg5);
    }
  }

  private static class CSetclipCommand2 extends CGraphicsCommand {
    /**
     * Keeps the Shape for setClip(Shape). The int form is stored separately in CSetclipCommand.
     */
    private Shape m_arg0;

    private CSetclipCommand2(Shape s) {
      super();
      m_arg0 = s;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setClip(m_arg0);
    }
  }

  private static class CSetclipCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CSetclipCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setClip(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CCliprectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CCliprectCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.clipRect(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CGetclipboundsCommand extends CGraphicsCommand {
    private Rectangle m_arg0;

    private CGetclipboundsCommand(Rectangle r) {
      super();
      m_arg0 = r;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.getClipBounds(m_arg0);
    }
  }

  private static class CGetfontmetricsCommand extends CGraphicsCommand {
    private Font m_arg0;

    private CGetfontmetricsCommand(Font font) {
      super();
      m_arg0 = font;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.getFontMetrics(m_arg0);
    }
  }

  private static class CSetxormodeCommand extends CGraphicsCommand {
    private Color m_arg0;

    private CSetxormodeCommand(Color c1) {
      super();
      m_arg0 = c1;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setXORMode(m_arg0);
    }
  }

  private static class CFillrectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CFillrectCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.fillRect(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CCreateCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;

    private CCreateCommand(int x, int y, int width, int height) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.create(m_arg0, m_arg1, m_arg2, m_arg3);
    }
  }

  private static class CSetcolorCommand extends CGraphicsCommand {
    /**
     * The Color is transient; the three ints survive serialization so the colour can be rebuilt.
     */
    private transient Color m_arg0;
    int m_r;
    int m_g;
    int m_b;

    private CSetcolorCommand(Color c1) {
      super();
      m_arg0 = c1;
      m_r = c1.getRed();
      m_g = c1.getGreen();
      m_b = c1.getBlue();
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      // Null only when the transient field was not restored by deserialization. The rebuilt colour
      // uses red, green and blue alone, so it is opaque.
      if(m_arg0 == null){
        m_arg0 = new Color(m_r, m_g, m_b);
      }
      g2d.setColor(m_arg0);
    }
  }

  private static class CClipCommand extends CGraphicsCommand {
    private Shape m_arg0;

    private CClipCommand(Shape s) {
      super();
      m_arg0 = s;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.clip(m_arg0);
    }
  }

  private static class CSetbackgroundCommand extends CGraphicsCommand {
    private Color m_arg0;

    private CSetbackgroundCommand(Color color) {
      super();
      m_arg0 = color;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setBackground(m_arg0);
    }
  }

  private static class CGettransformCommand extends CGraphicsCommand {
    private CGettransformCommand() {
      super();
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.getTransform();
    }
  }

  private static class CSettransformCommand extends CGraphicsCommand {
    /**
     * Keeps the caller's transform object, so changes to it before replay alter the result.
     */
    private AffineTransform m_arg0;

    private CSettransformCommand(AffineTransform Tx) {
      super();
      m_arg0 = Tx;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setTransform(m_arg0);
    }
  }

  private static class CScaleCommand extends CGraphicsCommand {
    private double m_arg0;
    private double m_arg1;

    private CScaleCommand(double sx, double sy) {
      super();
      m_arg0 = sx;
      m_arg1 = sy;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.scale(m_arg0, m_arg1);
    }
  }

  private static class CTranslateCommand extends CGraphicsCommand {
    private double m_arg0;
    private double m_arg1;

    private CTranslateCommand(double tx, double ty) {
      super();
      m_arg0 = tx;
      m_arg1 = ty;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.translate(m_arg0, m_arg1);
    }
  }

  private static class CAddrenderinghintsCommand extends CGraphicsCommand {
    private Map m_arg0;

    private CAddrenderinghintsCommand(Map hints) {
      super();
      m_arg0 = hints;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.addRenderingHints(m_arg0);
    }
  }

  private static class CSetrenderinghintsCommand extends CGraphicsCommand {
    private Map m_arg0;

    private CSetrenderinghintsCommand(Map hints) {
      super();
      m_arg0 = hints;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setRenderingHints(m_arg0);
    }
  }

  private static class CSetstrokeCommand extends CGraphicsCommand {
    /**
     * The Stroke is transient; for a BasicStroke every constructor argument is copied into the
     * plain fields below.
     */
    private transient Stroke m_arg0;
    float m_width;
    int m_cap;
    int m_join;
    float m_miterlimit;
    float[] m_dash;
    float m_dash_phase;

    private CSetstrokeCommand(Stroke s) {
      super();
      m_arg0 = s;
      if(s instanceof BasicStroke){
        BasicStroke classData = (BasicStroke)s;
        m_width = classData.getLineWidth();
        m_cap = classData.getEndCap();
        m_join = classData.getLineJoin();
        m_miterlimit = classData.getMiterLimit();
        m_dash = classData.getDashArray();
        m_dash_phase = classData.getDashPhase();
      }
      else{
        // Other Stroke types leave the copied fields at their defaults and only print a message to
        // standard output.
        System.out.println("not BasicStroke!!");
      }
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      // Rebuilt from the copied values when the transient stroke is missing; afterwards the
      // rebuilt stroke is reused for later replays.
      if(m_arg0 == null){
        m_arg0 = new BasicStroke(m_width, m_cap, m_join, m_miterlimit, m_dash, m_dash_phase);
      }
      g2d.setStroke(m_arg0);
    }
  }

  private static class CSetpaintCommand extends CGraphicsCommand {
    private Paint m_arg0;

    private CSetpaintCommand(Paint paint) {
      super();
      m_arg0 = paint;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setPaint(m_arg0);
    }
  }

  private static class CSetcompositeCommand extends CGraphicsCommand {
    private Composite m_arg0;

    private CSetcompositeCommand(Composite comp) {
      super();
      m_arg0 = comp;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setComposite(m_arg0);
    }
  }

  private static class CGetdeviceconfigurationCommand extends CGraphicsCommand {
    private CGetdeviceconfigurationCommand() {
      super();
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.getDeviceConfiguration();
    }
  }

  private static class CHitCommand extends CGraphicsCommand {
    private Rectangle m_arg0;
    private Shape m_arg1;
    private boolean m_arg2;

    private CHitCommand(Rectangle rect, Shape s, boolean onStroke) {
      super();
      m_arg0 = rect;
      m_arg1 = s;
      m_arg2 = onStroke;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.hit(m_arg0, m_arg1, m_arg2);
    }
  }

  private static class CDrawglyphvectorCommand extends CGraphicsCommand {
    private GlyphVector m_arg0;
    private float m_arg1;
    private float m_arg2;

    private CDrawglyphvectorCommand(GlyphVector g, float x, float y) {
      super();
      m_arg0 = g;
      m_arg1 = x;
      m_arg2 = y;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawGlyphVector(m_arg0, m_arg1, m_arg2);
    }
  }

  private static class CDrawrenderableimageCommand extends CGraphicsCommand {
    private RenderableImage m_arg0;
    private AffineTransform m_arg1;

    private CDrawrenderableimageCommand(RenderableImage img, AffineTransform xform) {
      super();
      m_arg0 = img;
      m_arg1 = xform;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawRenderableImage(m_arg0, m_arg1);
    }
  }

  private static class CDrawrenderedimageCommand extends CGraphicsCommand {
    private RenderedImage m_arg0;
    private AffineTransform m_arg1;

    private CDrawrenderedimageCommand(RenderedImage img, AffineTransform xform) {
      super();
      m_arg0 = img;
      m_arg1 = xform;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawRenderedImage(m_arg0, m_arg1);
    }
  }

  private static class CDrawimageCommand extends CGraphicsCommand {
    private Image m_arg0;
    private AffineTransform m_arg1;
    private ImageObserver m_arg2;

    private CDrawimageCommand(Image img, AffineTransform xform, ImageObserver obs) {
      super();
      m_arg0 = img;
      m_arg1 = xform;
      m_arg2 = obs;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawImage(m_arg0, m_arg1, m_arg2);
    }
  }

  private static class CDrawCommand extends CGraphicsCommand {
    private Shape m_arg0;

    private CDrawCommand(Shape s) {
      super();
      m_arg0 = s;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.draw(m_arg0);
    }
  }

  private static class CFill3drectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;
    private boolean m_arg4;

    private CFill3drectCommand(int x, int y, int width, int height, boolean raised) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
      m_arg4 = raised;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.fill3DRect(m_arg0, m_arg1, m_arg2, m_arg3, m_arg4);
    }
  }

  private static class CDraw3drectCommand extends CGraphicsCommand {
    private int m_arg0;
    private int m_arg1;
    private int m_arg2;
    private int m_arg3;
    private boolean m_arg4;

    private CDraw3drectCommand(int x, int y, int width, int height, boolean raised) {
      super();
      m_arg0 = x;
      m_arg1 = y;
      m_arg2 = width;
      m_arg3 = height;
      m_arg4 = raised;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.draw3DRect(m_arg0, m_arg1, m_arg2, m_arg3, m_arg4);
    }
  }

  private static class CRotateCommand extends CGraphicsCommand {
    private double m_arg0;
    private double m_arg1;
    private double m_arg2;

    private CRotateCommand(double theta, double x, double y) {
      super();
      m_arg0 = theta;
      m_arg1 = x;
      m_arg2 = y;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.rotate(m_arg0, m_arg1, m_arg2);
    }
  }

  private static class CFillCommand extends CGraphicsCommand {
    /**
     * The shape is transient; plain float bounds are kept only for Rectangle2D.Float.
     */
    private transient Shape m_arg0;
    private float m_x;
    private float m_y;
    private float m_width;
    private float m_height;

    private CFillCommand(Shape s) {
      super();
      m_arg0 = s;
      if(s instanceof Rectangle2D.Float){
        Rectangle2D.Float rect = (Rectangle2D.Float)s;
        m_x = rect.x;
        m_y = rect.y;
        m_width = rect.width;
        m_height = rect.height;
      }
      else{
        // Any other shape keeps zero bounds and just prints a message to standard output.
        System.out.println("not Rectangle2D.Float!!");
      }
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      // Rebuilds the rectangle from the copied floats when the transient shape is absent, and
      // caches it for the next replay.
      if(m_arg0 == null){
        m_arg0 = new Rectangle2D.Float(m_x, m_y, m_width, m_height);
      }
      g2d.fill(m_arg0);
    }
  }

  private static class CTransformCommand extends CGraphicsCommand {
    private AffineTransform m_arg0;

    private CTransformCommand(AffineTransform Tx) {
      super();
      m_arg0 = Tx;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.transform(m_arg0);
    }
  }

  /**
   * Per-page scratch state shared between the preSet pass and the print pass of one print call.
   */
  private static class CGraphicsCommandContext {
    private int m_maxX = 0;
    private int m_maxY = 0;
    private int m_minX = -1;
    private int m_minY = -1;

    void updateMaxPosition(int x, int y){
      // Maxima start at 0, so negative coordinates never lower them. The values only grow within a
      // page.
      if(m_maxX < x) m_maxX = x;
      if(m_maxY < y) m_maxY = y;
    }

    void updateMinPosition(int x, int y){
      if(m_minX < 0 || m_minX > x) m_minX = x;
      if(m_minY < 0 || m_minY > y) m_minY = y;
    }

    int getMaxX(){
      return m_maxX;
    }

    int getMaxY(){
      return m_maxY;
    }

    int getMinX(){
      return m_minX;
    }

    int getMinY(){
      return m_minY;
    }
  }

  private static class CDrawStringIntCommand extends CGraphicsCommand {
    private String m_str = "";
    private int m_x = 0;
    private int m_y = 0;

    private CDrawStringIntCommand(String str, int x, int y) {
      super();
      m_str = str;
      m_x = x;
      m_y = y;
    }

    /**
     * Unlike the float variant, a null or empty string is passed on to the target without a check.
     */
    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.drawString(m_str, m_x, m_y);
    }
  }

  private static class CDrawStringCommand extends CGraphicsCommand {
    private String m_str = "";
    private float m_x = 0;
    private float m_y = 0;

    private CDrawStringCommand(String str, float x, float y) {
      super();
      m_str = str;
      m_x = x;
      m_y = y;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      // Nothing is drawn for a null or empty string.
      if(m_str == null || m_str.equals("")) return;
      g2d.drawString(m_str, m_x, m_y);
    }
  }

  private static class CSetFontCommand extends CGraphicsCommand {
    private Font m_font = null;

    private CSetFontCommand(Font f) {
      super();
      m_font = f;
    }

    protected void print(Graphics2D g2d, CGraphicsCommandContext context) throws PrinterException {
      g2d.setFont(m_font);
    }
  }

  /**
   * The list that recording calls append to. It is null until the first startPage, which is why
   * calls made before it are dropped, and it stays set after endPage until the next startPage
   * replaces it.
   */
  private ArrayList m_curPageCommandPool = null;
  /**
   * One command list per ended page, looked up by page index in print and emptied by clearPages.
   */
  private CVirtualArray m_commandPoolList = new CVirtualArray(null, 4);
  /**
   * Counts startPage calls starting from -1, so it is 0 during the first page.
   */
  private int m_currentPage = -1;
  // 0:未開始 1:印刷ジョブ中 2:印刷ジョブ終了 -1:キャンセル
  private int m_state = STATE_INACTIVE;
  private CPagePrintableEventListener m_pagePrintableEventListener = null;
  /**
   * One format per startPage. startDoc clears it, but cancelDoc does not.
   */
  private ArrayList m_pageFormatList = new ArrayList();
  /**
   * 0 means no abort, 1 means requested, and 2 means one more page has been rendered since, so the
   * next print call throws.
   */
  private int abort_stat = 0;
  /**
   * Defaults to on, so previews get antialiased text and pure stroke control unless setSmoothing
   * turns it off.
   */
  private boolean m_smoothing = true;
  private float m_adjtX = 0;
  private float m_adjtY = 0;

  /**
   * Null until setPrintPageFormat. getPageFormat overwrites its orientation, and print compares it
   * with each recorded page format.
   */
  private PageFormat m_printPageFormat;
}
