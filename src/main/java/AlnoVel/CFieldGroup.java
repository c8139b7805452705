/*
 * Groups a screen's input components so that Enter, Tab and the arrow keys move focus among them,
 * and reports focus, change, confirm, Enter and clipboard events to the registered IEventListener
 * objects. tellAdded puts fields into Fields in registration order. A field is either a single
 * component or an array holding one column of detail rows, and consecutive arrays form one detail
 * row. setup must run after the fields are added: it attaches the listeners and records each
 * component's position and row in FieldPos. CurCompo, Changed and Confirmed track the current
 * field, so that a change is confirmed once, on Enter or when the field is left. Enter and Tab
 * pick the next field with getNextCompo, arrows use the rows or a nearest-component search, and
 * the move itself is a focus request.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.im.InputContext;
import java.util.IdentityHashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

// 入力フィールドグルーピング・コンポーネントクラス
// 画面の入力項目をまとめ、フォーカス移動（Enter/Tab/矢印）、確定・変更の通知、
// コピー・切り取り・貼り付け、明細行のカーソルを管理する。
public class CFieldGroup extends CFieldGroupMain {

  /**
   * 画面へのイベント通知。Source は単体項目ならそのコンポーネント、明細項目なら配列で、
   * Index はその行（単体項目は -1）。
   */
  public interface IEventListener {
    /** Enter（またはボタン押下）時。戻り値が null でなければそこへ移動する */
    JComponent onEntered(SyreLiaEvent e);
    /** 明細の端で上下に出ようとした時。false なら移動しない（画面側でスクロール済み） */
    boolean onBodyEnd(int keyCode, int modifiers);
    /**
     * Fired when a field becomes current, and also for simulated transitions from fakeFocusGain or
     * from a button pressed without focus; the event's original event is then null.
     */
    void onFocusGet(SyreLiaEvent e);
    void onFocusLost(SyreLiaEvent e);
    /** 入力値の変更時 */
    void onChanged(SyreLiaEvent e);
    /** 値の確定時（Enter またはフォーカス移動） */
    void onConfirm(SyreLiaEvent e);
    /** true を返すと既定のコピー等は行わない */
    boolean onCopy();
    /**
     * These follow the same rule as onCopy: fireCopy returns true as soon as any listener returns
     * true.
     */
    boolean onPaste();
    boolean onCut();
  }

  /** 矢印キーによる移動の可否を問い合わせる */
  public interface IMoveEventListener {
    /**
     * past is the row the move starts from (oldBodyIndex, -1 for a single field). If any
     * registered listener returns false, the arrow move is cancelled.
     */
    boolean canMove(int keyCode, int past, JComponent nextCompo);
  }

  // 登録順の項目（JComponent または明細の JComponent[]）
  private Vector Fields = new Vector();
  // コンポーネント → {Fields 上の位置, 行}
  private IdentityHashMap FieldPos = new IdentityHashMap();
  /**
   * Components that already have listeners. Calling setup again refreshes their FieldPos entries
   * but does not attach the listeners a second time.
   */
  private IdentityHashMap SetupDone = new IdentityHashMap();
  private Vector EventListeners = new Vector();
  private Vector MoveListeners = new Vector();
  /**
   * Receive every key event from the registered fields. Pressed events are forwarded after the
   * group's own navigation handling.
   */
  private Vector FgKeyListeners = new Vector();

  // 明細行の間隔（既定は高さ 20 の行。画面が setBodyInterval で変える）
  private int BodyInterval = 20;
  /**
   * In a single-line field this lets Ctrl+Enter move as well. In a text area it lets Ctrl+Enter
   * move without asking the component's moveBy.
   */
  private boolean UseCtrlEnter = false;
  private boolean ModeSensitive = false;
  /**
   * Keyed by identity, either by a single component or by a whole column array. An entry here
   * overrides the group-wide ModeSensitive default.
   */
  private IdentityHashMap ModeSensitiveCompo = new IdentityHashMap();
  private JLabel ErrMsgLabel = null;

  // 現在の項目
  private JComponent CurCompo = null;
  /**
   * Set by fireChanged. Cleared when a field gains focus and by fireConfirm, which is also why a
   * change is confirmed at most once.
   */
  private boolean Changed = false;
  /**
   * True after a confirm or after the field is left. It lets compoFocusGained treat a regain of
   * the same component as a fresh entry.
   */
  private boolean Confirmed = false;
  // Enter による押しボタンの doClick 中
  private boolean InKeyPress = false;
  // onChanged の通知中
  private boolean InChanged = false;

  /** 直前のキー移動の移動元・移動先の明細行（単体項目は -1） */
  public int oldBodyIndex = -1;
  /**
   * Equals oldBodyIndex when no move happened or the move was cancelled.
   */
  public int newBodyIndex = -1;

  /**
   * One shared, stateless instance. Passing null to setCharacterSubsets allows all characters
   * again. This class never attaches it itself; screens get it through getIMEFocusListener.
   */
  private static FocusListener IMEFocusListener = new FocusAdapter() {
    // 文字入力のないコンポーネントでは入力文字種の制限を解除する
    public void focusGained(FocusEvent e) {
      InputContext ic = e.getComponent().getInputContext();
      if (ic != null) ic.setCharacterSubsets(null);
    }
  };

  public static FocusListener getIMEFocusListener() {
    return IMEFocusListener;
  }

  //================ IFieldGroupSub ================
  public void tellAdded(JComponent fld) {
    // Vector.contains compares by equals, and JComponent and arrays use identity, so only
    // re-adding the same object is ignored. The position in Fields decides the Enter/Tab order.
    if (!Fields.contains(fld)) Fields.add(fld);
  }

  public void tellAdded(JComponent[] flds) {
    // Element j of the array is detail row j of this column.
    if (!Fields.contains(flds)) Fields.add(flds);
  }

  public int getInterval() {
    return BodyInterval;
  }

  public void setBodyInterval(int interval) {
    BodyInterval = interval;
  }

  //================ 設定 ================
  public void addEventListener(IEventListener l) {
    // Listeners are notified in the order they were added.
    EventListeners.add(l);
  }

  public void addMoveEventListener(IMoveEventListener l) {
    MoveListeners.add(l);
  }

  public void addFgKeyListener(KeyListener l) {
    FgKeyListeners.add(l);
  }

  /** Ctrl+Enter も Enter と同じく確定・移動に使う */
  public void setUseCtrlEnter() {
    UseCtrlEnter = true;
  }

  public void setErrMsg(JLabel lbl) {
    ErrMsgLabel = lbl;
  }

  // エラーメッセージのラベルは非表示で作られるので、表示する時に見せ、消す時に隠す
  public void showErrMsg(String msg) {
    // Without a label set through setErrMsg, showErrMsg and eraseErrMsg do nothing.
    if (ErrMsgLabel == null) return;
    ErrMsgLabel.setText(msg);
    ErrMsgLabel.setVisible(true);
  }

  public void eraseErrMsg() {
    if (ErrMsgLabel == null) return;
    ErrMsgLabel.setText("");
    ErrMsgLabel.setVisible(false);
  }

  /** 左への移動を許すか（サブクラスで上書き） */
  public boolean canMoveToLeft() {
    return true;
  }

  /** 右への移動を許すか（サブクラスで上書き） */
  public boolean canMoveToRight() {
    return true;
  }

  /** 登録済みの全項目にリスナーを付ける。画面の構築後に呼ぶ */
  public void setup() {
    // The Fields index becomes the position. Array elements record their row j, single fields
    // record -1.
    for (int i = 0; i < Fields.size(); i++) {
      Object f = Fields.get(i);
      if (f instanceof JComponent[]) {
        JComponent[] arr = (JComponent[]) f;
        for (int j = 0; j < arr.length; j++) setupCompo(arr[j], i, j);
      } else {
        setupCompo((JComponent) f, i, -1);
      }
    }
  }

  private void setupCompo(final JComponent c, int pos, int index) {
    // Null slots in a column array are skipped.
    if (c == null) return;
    // Runs even for components already set up, so positions stay current after Fields changes.
    FieldPos.put(c, new int[] {pos, index});
    if (SetupDone.containsKey(c)) return;
    SetupDone.put(c, c);
    // Without this, AWT would consume Tab and Shift+Tab for its own focus traversal and
    // compoKeyPressed would never see them.
    c.setFocusTraversalKeysEnabled(false);
    FocusListener fl = new FocusListener() {
      public void focusGained(FocusEvent e) {
        compoFocusGained(c, e);
      }
      public void focusLost(FocusEvent e) {
        // Temporary losses, such as a switch to another window, neither confirm nor leave the
        // field.
        if (e.isTemporary()) return;
        compoFocusLost(c, e);
      }
    };
    // The pressed event goes through compoKeyPressed, which forwards it to FgKeyListeners itself.
    // Released and typed events are forwarded directly.
    KeyListener kl = new KeyListener() {
      public void keyPressed(KeyEvent e) {
        compoKeyPressed(c, e);
      }
      public void keyReleased(KeyEvent e) {
        fireFgKey(e, 1);
      }
      public void keyTyped(KeyEvent e) {
        fireFgKey(e, 2);
      }
    };
    if (c instanceof CAcScrollPane && ((CAcScrollPane) c).getMyChildCompo() instanceof Component) {
      // スクロール枠が知らせるのはキーの押下だけ。離す（Shift の戻し）・文字は枠の中の項目から受ける
      ((Component) ((CAcScrollPane) c).getMyChildCompo()).addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) { fireFgKey(e, 1); }
        public void keyTyped(KeyEvent e) { fireFgKey(e, 2); }
      });
    }
    // IAcComponent fields take the listeners through their own add methods; other components get
    // plain AWT listeners.
    if (c instanceof IAcComponent) {
      ((IAcComponent) c).addAcFocusListener(fl);
      ((IAcComponent) c).addAcKeyListener(kl);
    } else {
      c.addFocusListener(fl);
      c.addKeyListener(kl);
    }
    // スクロール枠に入った文字域は、その文書の変更を枠の変更とする
    JTextComponent doc = c instanceof JTextComponent ? (JTextComponent) c
        : c instanceof CAcScrollPane && ((CAcScrollPane) c).isTextArea() ? (JTextComponent) ((CAcScrollPane) c).getMyChildCompo() : null;
    // changedUpdate only signals attribute changes, not text changes, so only inserts and removes
    // count as a change.
    if (doc != null) {
      doc.getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(DocumentEvent e) { textChanged(c, e); }
        public void removeUpdate(DocumentEvent e) { textChanged(c, e); }
        public void changedUpdate(DocumentEvent e) { }
      });
    }
    // The edit listeners route clipboard actions to fireCopy. A true result means a screen
    // listener handled the action.
    if (c instanceof CAcText) {
      ((CAcText) c).addEditListener(new CAcText.IEditListener() {
        public boolean onCopy() { return fireCopy(0); }
        public boolean onPaste() { return fireCopy(1); }
        public boolean onCut() { return fireCopy(2); }
      });
    } else if (c instanceof CAcTextArea) {
      ((CAcTextArea) c).addEditListener(new CAcTextArea.IEditListener() {
        public boolean onCopy() { return fireCopy(0); }
        public boolean onPaste() { return fireCopy(1); }
        public boolean onCut() { return fireCopy(2); }
      });
    }
    if (c instanceof JCheckBox || c instanceof JRadioButton) {
      // 利用者の操作による切り替えだけを変更とする。編集不可なら元に戻す
      ((AbstractButton) c).addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The ActionListener runs after the click has already flipped the selection, so flipping
          // it again restores the previous state.
          if (c instanceof IAcComponent && !((IAcComponent) c).getAcEditable()) {
            ((AbstractButton) c).setSelected(!((AbstractButton) c).isSelected());
          }
        }
      });
      // 変更の通知は CButtonGroup が選択を移した後。後に登録したリスナーから呼ばれるので、登録済みのものより前に置く
      ActionListener[] prev = ((AbstractButton) c).getActionListeners();
      for (int i = 0; i < prev.length; i++) ((AbstractButton) c).removeActionListener(prev[i]);
      ((AbstractButton) c).addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (c instanceof IAcComponent && !((IAcComponent) c).getAcEditable()) return;
          if (CurCompo != c) {
            // フォーカスが移る前に押された場合：前の項目を離れてから変更とする
            if (CurCompo != null) compoFocusLost(CurCompo, null);
            // CurCompo is set without resetting the flags. When real focus then reaches c,
            // compoFocusGained returns early, and the Changed flag set by fireChanged survives
            // until c is left.
            CurCompo = c;
            fireFocusGet(c, null);
          }
          fireChanged(c, e);
        }
      });
      for (int i = 0; i < prev.length; i++) ((AbstractButton) c).addActionListener(prev[i]);
    } else if (c instanceof AbstractButton) {
      // 切替ボタンの通知も CButtonGroup が選択を移した後（登録済みのリスナーより前に置く）
      ActionListener[] prev = c instanceof JToggleButton ? ((AbstractButton) c).getActionListeners() : new ActionListener[0];
      for (int i = 0; i < prev.length; i++) ((AbstractButton) c).removeActionListener(prev[i]);
      ((AbstractButton) c).addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) { buttonPressed(c, e); }
      });
      for (int i = 0; i < prev.length; i++) ((AbstractButton) c).addActionListener(prev[i]);
    } else if (c instanceof JComboBox) {
      ((JComboBox) c).addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          // A selection change delivers a DESELECTED and a SELECTED event. Only SELECTED is
          // counted, so each selection produces one change.
          if (e.getStateChange() != ItemEvent.SELECTED) return;
          // 黙って選ぶ時は acSetSelectedIndex（ByProgram）。変更の通知中の選択も変更としない
          if (c instanceof CAcCombo && ((CAcCombo) c).getByProgram()) return;
          // A selection made by a listener inside onChanged is not reported again. This prevents
          // nested change notifications.
          if (InChanged) return;
          fireChanged(c, e);
        }
      });
    }
  }

  /** 後片付け。登録項目とリスナーを手放す */
  public void dispose() {
    // Components already wired by setup keep their listeners. Their callbacks reach nobody because
    // the listener lists are emptied.
    Fields.clear();
    FieldPos.clear();
    EventListeners.clear();
    MoveListeners.clear();
    FgKeyListeners.clear();
    CurCompo = null;
    ErrMsgLabel = null;
  }

  //================ モードと色 ================
  /** グループ全体（明細の配列）をモード切替の対象にするか。単体項目は項目ごとの指定による */
  public void setModeSensitive(boolean flg) {
    ModeSensitive = flg;
  }

  /** 項目（単体または明細配列）ごとにモード切替の対象かを指定する */
  public void setModeSensitive(Object compo, boolean flg) {
    if (compo != null) ModeSensitiveCompo.put(compo, Boolean.valueOf(flg));
  }

  private boolean isModeSensitive(Object f) {
    Boolean b = (Boolean) ModeSensitiveCompo.get(f);
    // Example: a field with no entry of its own is a column array with ModeSensitive true, so it
    // is switched. A single field with no entry is never switched.
    return b != null ? b.booleanValue() : ModeSensitive && f instanceof JComponent[];
  }

  /**
   * 修正モード(true)と照会モード(false)を切り替える。対象項目の編集可否を切り替え、
   * color が null でなければ入力項目の文字色をその色にする。
   */
  public void changeMode(boolean modify, Color color) {
    // A null color only toggles editability.
    for (int i = 0; i < Fields.size(); i++) {
      Object f = Fields.get(i);
      if (!isModeSensitive(f)) continue;
      if (f instanceof JComponent[]) {
        JComponent[] arr = (JComponent[]) f;
        for (int j = 0; j < arr.length; j++) changeMode(arr[j], modify, color);
      } else {
        changeMode((JComponent) f, modify, color);
      }
    }
  }

  /** 明細の line 行目だけを切り替える */
  public void changeMode(int line, boolean modify, Color color) {
    for (int i = 0; i < Fields.size(); i++) {
      Object f = Fields.get(i);
      if (!(f instanceof JComponent[]) || !isModeSensitive(f)) continue;
      JComponent[] arr = (JComponent[]) f;
      // Arrays shorter than line are skipped one by one, not treated as an error.
      if (line >= 0 && line < arr.length) changeMode(arr[line], modify, color);
    }
  }

  /** 明細の line 行目の、compo（明細配列またはその要素）の列だけを切り替える */
  public void changeMode(int line, Object compo, boolean modify, Color color) {
    // compo may be an array, an element of an array or a single component. An element is resolved
    // to its array through FieldPos. Before setup, it is resolved by finding an array whose row 0
    // is compo. Anything still unresolved is treated as a single field, and line is then ignored.
    Object f = compo;
    if (compo instanceof JComponent) {
      int[] p = (int[]) FieldPos.get(compo);
      if (p == null) {
        for (int i = 0; i < Fields.size() && f == compo; i++) {
          if (Fields.get(i) instanceof JComponent[] && ((JComponent[]) Fields.get(i))[0] == compo) f = Fields.get(i);
        }
      } else {
        f = Fields.get(p[0]);
      }
    }
    if (f instanceof JComponent[]) {
      JComponent[] arr = (JComponent[]) f;
      if (line >= 0 && line < arr.length) changeMode(arr[line], modify, color);
    } else if (f instanceof JComponent) {
      changeMode((JComponent) f, modify, color);
    }
  }

  private void changeMode(JComponent c, boolean modify, Color color) {
    if (c == null) return;
    // 押しボタンは照会モードでも使うので対象外
    if (isPushButton(c)) return;
    if (c instanceof IAcComponent) ((IAcComponent) c).setAcEditable(modify);
    // Only text components get the foreground color.
    if (color != null && c instanceof JTextComponent) c.setForeground(color);
  }

  /**
   * 明細の背景色を設定する。compo が null なら全明細項目、そうでなければその項目（配列）の、
   * start 行目から interval 行おきの行を color にする。
   */
  public void setBackColor(Object compo, Color color, int interval, int start) {
    // With a null compo, every column array is colored with the same interval and start, whether
    // or not it is mode sensitive.
    if (compo == null) {
      for (int i = 0; i < Fields.size(); i++) {
        Object f = Fields.get(i);
        if (f instanceof JComponent[]) setBackColor(f, color, interval, start);
      }
      return;
    }
    JComponent[] arr = (compo instanceof JComponent[]) ? (JComponent[]) compo : new JComponent[] {(JComponent) compo};
    // An interval of zero or less is forced to 1 so that the loop advances. Example: interval 2
    // and start 1 color rows 1, 3, 5 and so on. A single component counts as row 0 only, so only
    // start 0 colors it.
    if (interval <= 0) interval = 1;
    for (int j = start; j < arr.length; j += interval) {
      if (arr[j] != null) arr[j].setBackground(color);
    }
  }

  //================ 通知 ================
  private Object sourceOf(JComponent c) {
    // Unregistered or single components are their own source. Rows report their whole column
    // array.
    int[] p = (int[]) FieldPos.get(c);
    if (p == null) return c;
    return Fields.get(p[0]);
  }

  private int indexOf(JComponent c) {
    int[] p = (int[]) FieldPos.get(c);
    // Returns -1 both for single fields and for components setup never saw.
    return p == null ? -1 : p[1];
  }

  private SyreLiaEvent makeEvent(JComponent c, String cmd, boolean chg, int id, Object ev) {
    return new SyreLiaEvent(sourceOf(c), indexOf(c), cmd, chg, id, ev);
  }

  private IEventListener[] listeners() {
    // Takes a snapshot, so a listener added or removed during notification does not affect the
    // current loop.
    return (IEventListener[]) EventListeners.toArray(new IEventListener[EventListeners.size()]);
  }

  private void fireFocusGet(JComponent c, Object ev) {
    SyreLiaEvent e = makeEvent(c, "", false, SyreLiaEvent.ON_FOCUSGET, ev);
    IEventListener[] ls = listeners();
    for (int i = 0; i < ls.length; i++) ls[i].onFocusGet(e);
  }

  private void fireFocusLost(JComponent c, Object ev) {
    // Carries the current Changed flag. When compoFocusLost confirms first, fireConfirm has
    // already cleared it, so onFocusLost then reports false.
    SyreLiaEvent e = makeEvent(c, "", Changed, SyreLiaEvent.ON_FOCUSLOST, ev);
    IEventListener[] ls = listeners();
    for (int i = 0; i < ls.length; i++) ls[i].onFocusLost(e);
  }

  private void fireConfirm(JComponent c, String cmd, Object ev) {
    // The event is built before Changed is cleared, so onConfirm still sees whether the value
    // changed.
    SyreLiaEvent e = makeEvent(c, cmd, Changed, SyreLiaEvent.ON_CONFIRM, ev);
    // スクロール枠に入った文字域の確定は文字域から知らせる（変更・フォーカスは枠から）
    if (c instanceof CAcScrollPane && ((CAcScrollPane) c).isTextArea()) e.Source = ((CAcScrollPane) c).getMyChildCompo();
    // The flags are reset before the listeners run. A change a listener makes inside onConfirm
    // sets Changed again and is confirmed on the next Enter or leave.
    Changed = false;
    Confirmed = true;
    IEventListener[] ls = listeners();
    for (int i = 0; i < ls.length; i++) ls[i].onConfirm(e);
  }

  private void fireChanged(JComponent c, Object ev) {
    // 離れる時に確定するのは現在の項目の変更。プログラムが現在でないコンボを選んでも現在の項目は変わらない
    if (c == CurCompo || !(c instanceof JComboBox)) {
      Changed = true;
      Confirmed = false;
    }
    SyreLiaEvent e = makeEvent(c, "", true, SyreLiaEvent.ON_CHANGED, ev);
    IEventListener[] ls = listeners();
    // The previous value is restored rather than false, so nested notifications unwind correctly.
    boolean in = InChanged;
    InChanged = true;
    try {
      for (int i = 0; i < ls.length; i++) ls[i].onChanged(e);
    } finally {
      InChanged = in;
    }
  }

  private JComponent fireEntered(JComponent c, String cmd, Object ev) {
    SyreLiaEvent e = makeEvent(c, cmd, false, SyreLiaEvent.ON_ENTERED, ev);
    JComponent next = null;
    IEventListener[] ls = listeners();
    for (int i = 0; i < ls.length; i++) {
      // The last non-null target returned by any listener wins.
      JComponent n = ls[i].onEntered(e);
      if (n != null) next = n;
    }
    return next;
  }

  /** true: 画面側で処理済み（既定の処理をしない） */
  private boolean fireBodyEnd(int keyCode, int modifiers) {
    // Every listener is asked. The result is false if any of them returns false, and true when
    // there are no listeners.
    boolean ret = true;
    IEventListener[] ls = listeners();
    for (int i = 0; i < ls.length; i++) {
      if (!ls[i].onBodyEnd(keyCode, modifiers)) ret = false;
    }
    return ret;
  }

  private boolean fireCopy(int kind) {
    // Every listener is asked. The result is true if any of them returns true, and false when
    // there are no listeners, so the default clipboard action proceeds.
    boolean ret = false;
    IEventListener[] ls = listeners();
    for (int i = 0; i < ls.length; i++) {
      boolean r = kind == 0 ? ls[i].onCopy() : kind == 1 ? ls[i].onPaste() : ls[i].onCut();
      if (r) ret = true;
    }
    return ret;
  }

  private void fireFgKey(KeyEvent e, int kind) {
    // kind is 0 for pressed, 1 for released and 2 for typed.
    KeyListener[] ls = (KeyListener[]) FgKeyListeners.toArray(new KeyListener[FgKeyListeners.size()]);
    for (int i = 0; i < ls.length; i++) {
      if (kind == 0) ls[i].keyPressed(e);
      else if (kind == 1) ls[i].keyReleased(e);
      else ls[i].keyTyped(e);
    }
  }

  //================ フォーカス ================
  private void compoFocusGained(JComponent c, FocusEvent e) {
    // Focus returning to the current field before a confirm keeps the pending change and sends no
    // second onFocusGet.
    if (c == CurCompo && !Confirmed) return;
    CurCompo = c;
    Changed = false;
    Confirmed = false;
    fireFocusGet(c, e);
    onFocusgained();
  }

  private void compoFocusLost(JComponent c, FocusEvent e) {
    // Losses from a component that is no longer current are ignored. This happens after a button
    // press or fakeFocusGain has already moved CurCompo, so it prevents a second confirm.
    if (c != CurCompo) return;
    if (!Confirmed && Changed) fireConfirm(c, "", e);
    fireFocusLost(c, e);
    Confirmed = true;
  }

  /** フォーカス取得時の再描画など（サブクラスで上書き） */
  protected void onFocusgained() {
  }

  /** 実際のフォーカス移動なしに、現在の項目のフォーカス喪失（確定）を起こす */
  public JComponent fakeFocusLost() {
    // CurCompo stays set. The method returns the field that was current, or null if there was
    // none.
    JComponent c = CurCompo;
    if (c != null) {
      if (!Confirmed && Changed) fireConfirm(c, "", null);
      fireFocusLost(c, null);
      Confirmed = true;
    }
    return c;
  }

  /** 実際のフォーカス移動なしに、compo のフォーカス取得を起こす */
  public void fakeFocusGain(JComponent compo) {
    // The previously current field is not confirmed here; buttonPressed leaves it through
    // compoFocusLost first.
    if (compo == null) return;
    CurCompo = compo;
    Changed = false;
    Confirmed = false;
    fireFocusGet(compo, null);
    onFocusgained();
  }

  private void textChanged(JComponent c, DocumentEvent e) {
    // Text set by the program is not a change, except text set from a popup. Plain text components
    // count only while they own the focus.
    if (c instanceof CAcText) {
      CAcText t = (CAcText) c;
      if (t.getAtSetText() && !t.getAtSetTextByPopup()) return;
    } else if (c instanceof CAcScrollPane) {
      if (((CAcScrollPane) c).getAtSetText()) return;
    } else if (!c.isFocusOwner()) {
      return;
    }
    fireChanged(c, e);
  }

  private boolean isPushButton(JComponent c) {
    return c instanceof AbstractButton && !(c instanceof JCheckBox || c instanceof JRadioButton);
  }

  private void buttonPressed(JComponent c, ActionEvent e) {
    // During a doClick from enterPressed, onEntered was already fired there, so the action path
    // must not fire it again.
    if (InKeyPress) return;
    if (CurCompo != c) {
      // フォーカスを持たないまま押された場合：前の項目を離れ、押しボタンの行を現在とする
      if (CurCompo != null) compoFocusLost(CurCompo, null);
      fakeFocusGain(c);
    }
    JComponent next = fireEntered(c, "ENTER", e);
    if (next != null && next != c) moveTo(next);
  }

  //================ キー操作 ================
  private void compoKeyPressed(JComponent c, KeyEvent e) {
    int key = e.getKeyCode();
    int mod = e.getModifiers();
    // 開いているコンボのリストはコンボ自身が操作する
    boolean popup = c instanceof JComboBox && ((JComboBox) c).isPopupVisible();
    // Consumed events and keys for an open combo list skip navigation but still reach
    // FgKeyListeners.
    if (!e.isConsumed() && !popup) {
      if (key == KeyEvent.VK_ENTER) {
        boolean ctrl = (mod & InputEvent.CTRL_MASK) != 0;
        boolean move;
        // 文字域（スクロール枠に入ったものも）では Enter は改行、Ctrl+Enter で移動
        if (c instanceof JTextArea || (c instanceof CAcScrollPane && ((CAcScrollPane) c).isTextArea())) move = ctrl && (UseCtrlEnter || !(c instanceof IAcComponent) || ((IAcComponent) c).moveBy(e));
        else move = !ctrl || UseCtrlEnter;
        if (move) {
          e.consume();
          enterPressed(c, e);
        }
      } else if (key == KeyEvent.VK_TAB) {
        e.consume();
        tabPressed(c, e);
      } else if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN
          || key == KeyEvent.VK_LEFT || key == KeyEvent.VK_RIGHT) {
        // Arrows navigate only when the IAcComponent's moveBy agrees. Otherwise the component
        // keeps the key, for example for caret movement.
        if (c instanceof IAcComponent && ((IAcComponent) c).moveBy(e)) {
          e.consume();
          arrowPressed(c, e);
        }
      }
    }
    fireFgKey(e, 0);
  }

  private void enterPressed(JComponent c, KeyEvent e) {
    // Shift+Enter moves backwards.
    boolean back = e.isShiftDown();
    // クリックで入った編集不可の入力項目は、キーの移動（飛ばす）と同じく確定せずに次へ
    if (!(c instanceof JTextComponent && c instanceof IAcComponent && !((IAcComponent) c).getAcEditable())) fireConfirm(c, "ENTER", e);
    // 切替ボタンは押して（CButtonGroup が選択を移して）から onEntered を通知する
    boolean toggle = isPushButton(c) && c instanceof JToggleButton;
    // A push button that is not a toggle fires onEntered before doClick. A toggle button fires it
    // after doClick, once the selection has moved.
    JComponent next = toggle ? null : fireEntered(c, "ENTER", e);
    if (isPushButton(c)) {
      // Enter で押しボタンを押す（画面の ActionListener へ。onEntered は押しボタンなら上で通知済み）
      InKeyPress = true;
      try {
        ((AbstractButton) c).doClick(0);
      } finally {
        InKeyPress = false;
      }
    }
    if (toggle) next = fireEntered(c, "ENTER", e);
    oldBodyIndex = indexOf(c);
    // A target returned by onEntered overrides the registration order.
    if (next == null) next = getNextCompo(c, back, e.getModifiers());
    newBodyIndex = next == null ? oldBodyIndex : indexOf(next);
    // Moving to the same component is skipped, so no focus events are generated.
    if (next != null && next != c) moveTo(next);
  }

  private void tabPressed(JComponent c, KeyEvent e) {
    oldBodyIndex = indexOf(c);
    JComponent next = getNextCompo(c, e.isShiftDown(), e.getModifiers());
    newBodyIndex = next == null ? oldBodyIndex : indexOf(next);
    if (next != null && next != c) moveTo(next);
  }

  private void arrowPressed(JComponent c, KeyEvent e) {
    int key = e.getKeyCode();
    oldBodyIndex = indexOf(c);
    newBodyIndex = oldBodyIndex;
    // Subclass vetoes leave newBodyIndex equal to oldBodyIndex.
    if (key == KeyEvent.VK_LEFT && !canMoveToLeft()) return;
    if (key == KeyEvent.VK_RIGHT && !canMoveToRight()) return;
    JComponent next = null;
    int[] p = (int[]) FieldPos.get(c);
    // Up and Down inside detail rows stay in the same column and skip unfocusable rows. Example:
    // from row 2 with row 3 disabled, Down goes to row 4.
    if ((key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN) && p != null && p[1] >= 0) {
      // 明細内は同じ列の上下の行へ
      JComponent[] arr = (JComponent[]) Fields.get(p[0]);
      int step = key == KeyEvent.VK_UP ? -1 : 1;
      int row = p[1] + step;
      while (row >= 0 && row < arr.length && !canFocus(arr[row])) row += step;
      if (row >= 0 && row < arr.length) {
        next = arr[row];
      } else {
        // At the first or last row, listeners decide. false cancels the move; otherwise the
        // nearest component on screen is searched.
        if (!fireBodyEnd(key, e.getModifiers())) return;
        next = getNearestCompo(c, key);
      }
    } else {
      next = getNearestCompo(c, key);
    }
    if (next == null) return;
    for (int i = 0; i < MoveListeners.size(); i++) {
      if (!((IMoveEventListener) MoveListeners.get(i)).canMove(key, oldBodyIndex, next)) return;
    }
    newBodyIndex = indexOf(next);
    moveTo(next);
  }

  private JComponent getNearestCompo(JComponent c, int key) {
    // A component that is not on screen has no rectangle to measure from, so there is no target.
    if (!c.isShowing()) return null;
    CDistance d;
    if (key == KeyEvent.VK_UP) d = new CUpDistance();
    else if (key == KeyEvent.VK_DOWN) d = new CDownDistance();
    else if (key == KeyEvent.VK_LEFT) d = new CLeftDistance();
    else d = new CRightDistance();
    // The direction object is given the current component's rectangle, and getNextFocusComponent
    // picks the target from it.
    d.setBase(getComponentRect(c));
    return getNextFocusComponent(d, null, c);
  }

  private boolean canFocus(JComponent c) {
    // While the group itself is not displayable, being on screen is not required, so navigation
    // can be computed before the window is shown.
    return c != null && c.isEnabled() && c.isVisible() && c.isFocusable()
        && (!isDisplayable() || c.isShowing());
  }

  private void moveTo(JComponent next) {
    // Only a focus request; the focus events that follow perform the confirm and the focus
    // notifications.
    next.requestFocus();
  }

  /**
   * Enter/Tab の移動先。登録順に次（back なら前）の項目へ進む。明細では同じ行の次の列、
   * 行の最後（または isEnd の項目）からは次の行の先頭列へ。明細の最終行（back なら先頭行）を
   * 越える時は onBodyEnd に問い合わせ、false なら同じ行の先頭列（back なら最終列）に留まる。
   * 使えない（無効・非表示の）項目と、画面が編集不可にした項目は飛ばす。
   */
  protected JComponent getNextCompo(JComponent c, boolean back, int modifiers) {
    int[] p = (int[]) FieldPos.get(c);
    // Components that were never set up have no next field.
    if (p == null || Fields.size() == 0) return null;
    int pos = p[0];
    int row = p[1];
    int n = Fields.size();
    // Bounds the search at 64 rounds of the field count, so a group with no focusable or editable
    // field returns null instead of looping forever.
    for (int guard = 0; guard < n * 64; guard++) {
      if (row >= 0) {
        int first = runStart(pos), last = runEnd(pos);
        if (!back) {
          JComponent cur = ((JComponent[]) Fields.get(pos))[row];
          // The row ends at the last column of the run or at a column that reports isEnd.
          boolean lineEnd = pos == last || (cur instanceof IAcComponent && ((IAcComponent) cur).isEnd());
          if (!lineEnd) {
            pos++;
          } else if (row + 1 < rowCount(first, last)) {
            pos = first; row++;
          } else if (!fireBodyEnd(KeyEvent.VK_DOWN, modifiers)) {
            JComponent t = ((JComponent[]) Fields.get(first))[row];
            // Declined at the bottom: stay on the first column of the same row.
            return canFocus(t) ? t : null;
          } else {
            // Leaves the run for the field after its last column, wrapping to the start of Fields.
            // The new position is examined directly, without stepping again.
            pos = (last + 1) % n; row = -1;
          }
        } else {
          if (pos != first) {
            pos--;
          } else if (row > 0) {
            pos = last; row--;
          } else if (!fireBodyEnd(KeyEvent.VK_UP, modifiers)) {
            JComponent t = ((JComponent[]) Fields.get(last))[row];
            return canFocus(t) ? t : null;
          } else {
            pos = (first - 1 + n) % n; row = -1;
          }
        }
      } else {
        // Outside detail rows, step one field and wrap around at either end of Fields.
        pos = back ? (pos - 1 + n) % n : (pos + 1) % n;
      }
      Object f = Fields.get(pos);
      JComponent t;
      if (f instanceof JComponent[]) {
        if (row < 0) {
          // 明細へ入る時は先頭行の先頭列（back なら最終行の最終列）から
          int first = runStart(pos), last = runEnd(pos);
          int rc = rowCount(first, last);
          // A run whose shortest column is empty has no rows and is skipped.
          if (rc <= 0) continue;
          row = back ? rc - 1 : 0;
          pos = back ? last : first;
        }
        t = ((JComponent[]) Fields.get(pos))[row];
      } else {
        t = (JComponent) f;
      }
      // Fields that cannot take focus are skipped, and so are IAcComponent fields the screen made
      // non-editable.
      if (canFocus(t) && (!(t instanceof IAcComponent) || ((IAcComponent) t).getAcEditable())) return t;
    }
    return null;
  }

  // 連続する明細配列の範囲（1 行を成す列）
  private int runStart(int pos) {
    while (pos > 0 && Fields.get(pos - 1) instanceof JComponent[]) pos--;
    // Example: with Fields holding a single field, array A, array B and a single field, runStart
    // of B's position returns A's position and runEnd of A's position returns B's position.
    return pos;
  }

  private int runEnd(int pos) {
    while (pos + 1 < Fields.size() && Fields.get(pos + 1) instanceof JComponent[]) pos++;
    return pos;
  }

  private int rowCount(int first, int last) {
    // Columns of different lengths are limited to the shortest one. Example: lengths 10 and 8 give
    // 8 rows.
    int cnt = Integer.MAX_VALUE;
    for (int i = first; i <= last; i++) cnt = Math.min(cnt, ((JComponent[]) Fields.get(i)).length);
    return cnt;
  }
}
