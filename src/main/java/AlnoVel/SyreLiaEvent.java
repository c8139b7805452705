/*
 * Plain carrier for one field-framework event: its source, an index, a command string, a change
 * flag, an ID taken from the ON_ constants, and the AWT event behind it, if there is one. The two
 * helper methods read only that underlying event.
 */
package AlnoVel;

import java.awt.event.KeyEvent;

public class SyreLiaEvent {
  public Object             Source;
  public int                Index;
  public String             Command;
  public boolean            ChangeFlg;
  public int                ID;
  static final int ON_ENTERED    = 1;
  static final int ON_FOCUSGET   = 2;
  static final int ON_FOCUSLOST  = 3;
  static final int ON_CHANGED    = 4;
  static final int ON_BODYEND    = 5;
  static final int ON_CONFIRM    = 6;
  static final int ON_COPY       = 7;  //コピー
  static final int ON_PASTE      = 8;  //貼り付け
  static final int ON_CUT        = 9;  //切り取り
  public Object Event;

  public SyreLiaEvent(Object Source,int Index,String Command,boolean ChangeFlg,
                      int ID,Object Ev) {
    super();
    this.Source = Source;
    this.Index = Index;
    this.Command = Command;
    this.ChangeFlg = ChangeFlg;
    this.ID = ID;
    Event = Ev;
  }

  public boolean isEntered() {
    // Needs both the ON_ENTERED ID and an underlying KeyEvent.
    return (Event instanceof KeyEvent) && (ID == SyreLiaEvent.ON_ENTERED);
  }

  public boolean isWithAltKey() {
    if (!(Event instanceof KeyEvent))
      return false;
    else {
      // True when the Alt bit is set in the key event's modifiers; non-key events always give
      // false.
      if ((((KeyEvent)Event).getModifiers() & KeyEvent.ALT_MASK) != 0)
        return true;
      else
        return false;
    }
  }
}
