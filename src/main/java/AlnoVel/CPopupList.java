/*
 * Shows a scrollable list below or above a text field inside the parent frame's or dialog's
 * content pane, and keeps the list's selection in step with what is typed. A document listener on
 * the attached text field calls popup(false) on each insert or removal. popup inserts the scroll
 * pane, sizes and places it, then setIndex selects the first matching item. Escape, or focus
 * moving anywhere but the text field, calls close. Enter and a left click send an ActionEvent with
 * command "Enter" or "Click" to the single registered listener. bShowing is shared by popup, close
 * and setTextfield, and setTextfield must come before popup because setIndex and setLocation read
 * the field.
 */
package AlnoVel;

import CmData.CRefRec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CPopupList {

  /** 親ウィンドウ */
  protected Window ParentWindow;

  /** テキストボックス */
  protected CAcText MyText = null;

  /**
   * The list that is shown; it is built here unless a caller supplies it together with its own
   * scroll pane.
   */
  protected JList MyList;
  protected JViewport Viewport;
  /**
   * Used as the internal container; it is replaced when a caller passes an external pane.
   */
  protected JScrollPane Scrollpane = new JScrollPane();
  /**
   * Set only by the array constructor; this class's indexOf, setSize and getElementAt read it, so
   * the protected constructors leave these to subclass overrides.
   */
  private Object[] MyItem;

  /**
   * True between mouse press and release, so a text change in that window does not move the
   * selection the user is clicking.
   */
  protected boolean IgnoreSetIndex = false;

  /**
   * Set by popup and cleared by close and setTextfield; it makes a second popup only reselect, and
   * a second close do nothing.
   */
  private boolean bShowing;

  /**
   * リストを外部からセットした場合
   */
  private boolean mFixedJList = false;

  /**
   * For CAcRefText fields, nothing happens when popupOnlyF4 is true, and otherwise the list opens
   * only if askPopup agrees; the field's reference record is then cleared because the edited text
   * no longer matches it. Any other CAcText pops up on every change.
   */
  DocumentListener doclistener = new DocumentListener(){
    public void insertUpdate(DocumentEvent e) {
      if (MyText instanceof CAcRefText) {
        if( ( (CAcRefText)MyText ).popupOnlyF4() )
          return;

        if( ( (CAcRefText)MyText ).askPopup() ){
          popup(false);
          ( (CAcRefText)MyText ).setRefRec(null);
        }
      }
      else
      {
        popup(false);
      }
    }
    public void removeUpdate(DocumentEvent e) {
      if (MyText instanceof CAcRefText) {
        if( ( (CAcRefText)MyText ).popupOnlyF4() )
          return;

        // Deleting down to an empty document closes the list instead of searching for an empty
        // key.
        if( e.getDocument().getLength() == 0 ){
          close();
        }else if( ( (CAcRefText)MyText ).askPopup() ){
          popup(false);
          ( (CAcRefText)MyText ).setRefRec(null);
        }
      }
      else
      {
        popup(false);
      }
    }
    // Attribute-only changes leave the text alone, so there is nothing to match again.
    public void changedUpdate(DocumentEvent e) {
    }
  };

  /**
   * ポップアップリストの項目数
   */
  private int myListSize;

  public boolean isShowing(){
    return bShowing;
  }

  /**
   * ポップアップの展開先BaseComponentを取得
   */
  public JComponent getBaseComponent(){
    return Scrollpane;
  }

  /**
   * The prototype value makes JList use a fixed cell width and height taken from a 20-character
   * string; setLocation multiplies getFixedCellHeight by the row count.
   */
  public CPopupList(Window parentwindow, Object[] str) {
    this(parentwindow);
    MyItem = str;
    MyList.setListData(str);
    MyList.setPrototypeCellValue("12345678901234567890");
  }

  /**
   * ポップアップリストの選択時色
   */
  public Color getSelBackground( boolean active )
  {
    // At construction MyText is still null, so the list starts with these fallback colors unless a
    // subclass overrides the getters.
    if(MyText != null)
      return MyText.getSelBackground(active);
    else
      return new Color(10,36,106);
  }

  public Color getSelForeground( boolean active )
  {
    if(MyText != null)
      return MyText.getSelForeground(active);
    else
      return new Color(255,255,255);
  }

  /**
   * ポップアップリストが固定かどうか返す
   */
  public boolean isFixedJList(){
    return mFixedJList;
  }

  /**
   * ★ポップアップリストを外部からセットする場合に使用
   * @param parentwindow Window
   * @param pane 外部のスクロールペイン（nullなら内部で生成）
   * @param list 外部のリスト
   */
  protected CPopupList(Window parentwindow, JScrollPane pane, JList list) {
    bShowing = false;

    ParentWindow = parentwindow;

    // A non-null pane marks an external list: it is not added to a viewport here, and popup, close
    // and setLocation leave the pane where the caller placed it.
    mFixedJList = ( pane == null ? false : true );
    if( mFixedJList ){
      MyList = list;
      Scrollpane = pane;
      Viewport = Scrollpane.getViewport();
    }
    else
    {
      MyList = new JList();
      Viewport = Scrollpane.getViewport();
      Viewport.add(MyList);
    }

    MyList.setFont(CAcConstant.FONT_CHAR);
    Scrollpane.setBorder(BorderFactory.createLineBorder(Color.black));
    Scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    MyList.setSelectionBackground( getSelBackground(false) );
    MyList.setSelectionForeground( getSelForeground(false) );

    MyList.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        MyList_keyPressed(e);
      }
    });
    MyList.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1)
          tellAdded("Click");
      }
      public void mousePressed(MouseEvent e) {
        IgnoreSetIndex = true;
      }
      public void mouseReleased(MouseEvent e) {
        IgnoreSetIndex = false;
      }
    });
    MyList.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) {
      }
      public void focusLost(FocusEvent e) {
        // Focus moving to the text field keeps the list open so typing can go on; any other target
        // closes it.
        if( e.getOppositeComponent() != MyText ){
          close();
        }
      }
    });
  }

  /**
   * ポップアップリストを内部で生成する
   * @param parentwindow Window
   */
  protected CPopupList(Window parentwindow) {
    bShowing = false;

    ParentWindow = parentwindow;

    // Same setup as the internal branch of the external-list constructor.
    MyList = new JList();
    MyList.setFont(CAcConstant.FONT_CHAR);
    Scrollpane.setBorder(BorderFactory.createLineBorder(Color.black));
    Scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    Viewport = Scrollpane.getViewport();
    Viewport.add(MyList);

    MyList.setSelectionBackground( getSelBackground(false) );
    MyList.setSelectionForeground( getSelForeground(false) );

    MyList.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        MyList_keyPressed(e);
      }
    });
    MyList.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1)
          tellAdded("Click");
      }
      public void mousePressed(MouseEvent e) {
        IgnoreSetIndex = true;
      }
      public void mouseReleased(MouseEvent e) {
        IgnoreSetIndex = false;
      }
    });
    MyList.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) {
      }
      public void focusLost(FocusEvent e) {
        if( e.getOppositeComponent() != MyText ){
          close();
        }
      }
    });
  }

  public void popup() {
    popup(true);
  }

  /**
   * 表示
   */
  public synchronized void popup(boolean focus) {
    // Only the first call inserts the pane; index 0 puts it first among the content pane's
    // children, and any window that is not a JFrame is cast to JDialog.
    if( !bShowing ){
      bShowing = true;
      if( !mFixedJList ){
        //フレームかダイアログかウィンドウ開いてる奴によってコンポーネント取得
        Container pane = ( ParentWindow instanceof JFrame ? ( (JFrame)ParentWindow ).getContentPane()
                                                          : ( (JDialog)ParentWindow ).getContentPane() );
        //ポップアップリスト追加
        pane.add(Scrollpane, null, 0);
        // setSize must run before setLocation, which reads myListSize.
        setSize();
        setLocation(Scrollpane);
      }
      setIndex();
      if( focus )
        MyList.requestFocus();
      ParentWindow.validate();
      ParentWindow.repaint();
    }
    else
    {
      setIndex();
      if( focus )
        MyList.requestFocus();
    }
  }

  /**
   * Moves the document listener from the old field to the new one so only one field drives the
   * list, and resets bShowing so the next popup takes the full show path.
   */
  public void setTextfield(CAcText texfield) {
    if( MyText != null )
      MyText.getDocument().removeDocumentListener(doclistener);

    MyText = texfield;

    if( MyText != null )
      MyText.getDocument().addDocumentListener(doclistener);

    bShowing = false;
  }

  /**
   * Returns the first item whose prefix equals s, or 0 when none does. The compared length is
   * cut for each item to fit its trimmed item length.
   */
  protected int indexOf( String s, int length ) {
    int resu = 0;
    for (int i = 0; i < MyItem.length; i++) {
      String str = MyItem[i].toString();
      // Example: item "ABC " with s "AB" and length 2 gives min(2,3)=2, so "AB" matches. With s
      // "ABCD" and length 4 the item is cut to "ABC" and does not match. A miss returns 0, the
      // same as a match on the first item.
      int len = Math.min(length, str.trim().length());
      str = str.substring(0, len);
      if( str.equals(s) ){
        resu = i; //文字が一致するものがあったら、一致した行を返す。
        break;
      }
    }
    return resu;
  }

  /**
   * ポップアップリストのポインタを新しい文字列に合わせます。
   */
  protected void setIndex() {
    if( IgnoreSetIndex ) return;

    // The search key is the text before the first half-width or U+3000 space. For example, "AB C"
    // searches "AB" with length 2.
    String s = MyText.getText();
    int alen = s.length();
    int index = s.indexOf(' ');
    int wide = s.indexOf((char)0x3000);
    // Take the full-width space when there is no half-width one or when it comes first.
    if(index == -1 || (wide > -1 && wide < index))
      index = wide;
    if(index > -1){
      alen = index;//最初の空白から前
      s = s.substring(0, index);
    }

    // With no space at all, the whole text and its full length are used.
    index = indexOf(s, alen);
    MyList.setSelectedIndex( index );
    if (MyList.getFirstVisibleIndex() > index ||
        MyList.getLastVisibleIndex() < index)
      MyList.ensureIndexIsVisible( index );
    // Scrolls a page of rows past the match so the match sits near the top. Example: match 3 with
    // rows 0–4 visible gives target 7; with 6 items, last is 5, so row 5 is scrolled into view.
    index += (MyList.getLastVisibleIndex() - MyList.getFirstVisibleIndex());
    int last = MyList.getModel().getSize() - 1;
    if (last < index)
      MyList.ensureIndexIsVisible( last );
    else
      MyList.ensureIndexIsVisible( index );
  }

  /**
   * リストのサイズを設定
   */
  protected void setSize() {
    // Subclasses override this to size from their own model.
    setSize( MyItem.length );
  }

  /**
   * サイズ設定
   * @param length リスト内の項目数
   */
  protected void setSize( int length ){
    myListSize = length;
  }

  /**
   * 表示位置のセット
   */
  protected void setLocation( JComponent p){
    // Height is min(myListSize, 5) rows times the fixed cell height, plus 2 for the line border.
    // Example: 8 items at 16 pixels gives 5 rows and 82 pixels. If the list would pass the root
    // pane's bottom, it is placed above the field instead.
    if( mFixedJList ) return;

    Point screen = MyText.getLocationOnScreen();//画面に対してのテキストボックスの位置を取得
    Dimension dim = MyText.getSize();
    Point point = new Point(screen);
    point.translate(0, dim.height);//テキストボックスの左下
    Point coord = p.getParent().getLocationOnScreen();//それをコンポーネント置き場に対して
    int row = (myListSize > 5) ? 5 : myListSize;//行数
    int height = MyList.getFixedCellHeight() * row;
    height += 2;

    //画面はみ出し対策
    JComponent root = p.getRootPane();
    int limit = root.getLocationOnScreen().y + root.getSize().height;
    if(point.y + height > limit){
      point.setLocation(screen);
      point = new Point(point);
      point.translate(0, -height);
    }

    // Screen point turned into coordinates relative to the pane's parent, which is what
    // setLocation expects.
    coord = new Point(point.x - coord.x, point.y - coord.y);
    p.setLocation(coord);
    limit = root.getLocationOnScreen().x + root.getSize().width;

    //サイズ設定
    int width = dim.width;
    width += getAdditionalWidth(width);
    // Extra 20 pixels when not all items fit in the visible rows, leaving room for the vertical
    // scroll bar; the width is then clipped at the root pane's right edge.
    if( myListSize > row ) width += 20;
    if(point.x + width > limit) width = limit - point.x;

    Scrollpane.setSize( width, height );
  }

  /**
   * 追加サイズ基準
   */
  protected int getAdditionalWidth(int width)
  {
    // Hook for extra width beyond the text field's width; the base adds none.
    return 0;
  }

  /**
   * 選択項目取得
   * @return Object 選択項目の選択された値
   */
  public Object getElementAt() {
    return MyItem[ MyList.getSelectedIndex() ];
  }

  /**
   * 選択項目取得
   * @param id 選択項目のID
   * @return Object 選択項目の選択された値
   */
  public Object getElementAt( String id ) {
    // The loop ends at the first item whose ID equals id; every item must be a CRefRec, and null
    // is returned when none matches.
    int i = -1;
    for( int c = 0; ( c < MyItem.length & i == -1 ); c++ )
    {
      if( ((CRefRec)MyItem[c]).ID.equals(id) )
        i = c;
    }
    return ( i > -1 ) ? MyItem[i] : null;
  }

  /**
   * 消滅
   */
  public void close() {
    if( !bShowing ) return;

    // If focus is inside the popup, it is handed back to the text field before the pane goes away.
    Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    if( Scrollpane.isAncestorOf(focus) && MyText != null )
      MyText.requestFocus();

    if( !mFixedJList ){
      //フレームかダイアログかウィンドウ開いてる奴によってコンポーネント取得
      if( ParentWindow instanceof JFrame )
        ( (JFrame)ParentWindow ).getContentPane().remove(Scrollpane);
      else
        ( (JDialog)ParentWindow ).getContentPane().remove(Scrollpane);
    }
    // Runs for fixed lists as well, even though their pane stays in place.
    ParentWindow.validate();
    ParentWindow.repaint();
    bShowing = false;
  }

  protected void MyList_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      close();
    }else if( e.getKeyCode() == KeyEvent.VK_ENTER ){
      tellAdded("Enter");
    }
  }

  /**
   * Holds one listener only; addActionListener replaces any earlier one.
   */
  protected ActionListener listener = null;

  public void addActionListener(ActionListener listener) {
    this.listener = listener;
  }

  /**
   * Clears only when the same instance is passed, so removing a different listener has no effect.
   */
  public void removeActionListener(ActionListener listener) {
    if (this.listener == listener)
      this.listener = null;
  }

  /**
   * The command string "Enter" or "Click" tells the receiver which gesture chose the item.
   */
  protected void tellAdded(String type) {
    ActionEvent aEvent = new ActionEvent(this,
                                         ActionEvent.ACTION_PERFORMED,
                                         type);
    listener.actionPerformed(aEvent);
  }

  /**
   * テキストフィールドを取得
   */
  public JTextField getTextField()
  {
    return MyText;
  }
}
