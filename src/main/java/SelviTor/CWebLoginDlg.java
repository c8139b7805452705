/*
 * Shows a navigation web page in a fixed-size modal-capable dialog and turns its link clicks into
 * a result code or a launched command. The constructor builds the layout, loads the page and wires
 * the field group's callbacks to local handlers. Clicks arrive at hyperlinkUpdate, which either
 * closes the dialog with Result 1 or passes a URL to CCommand. Closing the window sets Result 9,
 * so a caller reads Result after the dialog is disposed.
 */
package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;

import CmData.CCommand;
import CmData.CMyInfo;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Dialog showing the client navigation page.
 * Result is 1 when the login link is followed, 9 when the dialog is closed.
 */
public class CWebLoginDlg
    extends JDialog implements HyperlinkListener {
  private JFrame parentFrm = null;
  private JPanel contentPane;
  private CFieldGroup pnlFG = new CFieldGroup();
  //component that currently has the focus
  private Object CurrentField = null;
  private JEditorPane editorPane1 = new JEditorPane();
  private JComponent NextCompo = null;

  /**
   * Stays 0 until the dialog closes through the login link or the window's close control.
   */
  public int Result = 0;

  //false when the navigation page could not be loaded
  public boolean ExistsHtml;

  public CWebLoginDlg(JFrame parent, boolean modal) {
    super(parent, modal);
    this.parentFrm = parent;
    // Without this mask processWindowEvent would not receive window events, so closing the window
    // would not set Result to 9.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (Exception ex) {
      // A setup failure is only printed, so the dialog is still returned, possibly partly built.
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(700, 742));
    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    this.setTitle("\u793e\u9577\u306e\u7d4c\u55b6\u53c2\u8b00\u30b7\u30b9\u30c6\u30e0\u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3");
    this.setLocationRelativeTo(parentFrm);
    this.setResizable(false);

    pnlFG.setBounds(new Rectangle( -1, -1, 700, 742));
    pnlFG.setLayout(null);
    pnlFG.setBackground(Color.white);
    pnlFG.setBorder(BorderFactory.createEtchedBorder());

    //load the navigation page
    ExistsHtml = true;
    // If loading fails, editorPane1 keeps the empty pane from its field initializer, which is
    // still added below, and ExistsHtml tells the caller that no page was shown.
    try {
      editorPane1 = new JEditorPane(CUrlInfo.getClientNaviURL());
      editorPane1.setBounds(new Rectangle( -2, -3, 697, 750));
      editorPane1.setEditable(false);
      editorPane1.addHyperlinkListener(this);
    }
    catch (Exception e) {
      ExistsHtml = false;
    }

    contentPane.add(pnlFG, null);
    pnlFG.add(editorPane1, null);

    pnlFG.addEventListener(new CFieldGroup.IEventListener() {
      public JComponent onEntered(SyreLiaEvent e) {
        return onEnteredShori(e);
      }

      public void onFocusGet(SyreLiaEvent e) {
        onFocusGetShori(e);
      }

      public void onFocusLost(SyreLiaEvent e) {
        onFocusLostshori(e);
      }

      public void onChanged(SyreLiaEvent e) {
        onChangedShori(e);
      }

      public boolean onBodyEnd(int keyCode, int modifiers) {
        return onBodyEndShori(keyCode, modifiers);
      }

      public void onConfirm(SyreLiaEvent e) {
        onConfirmShori(e);
      }

      public boolean onCopy() {return false;}

      public boolean onPaste() {return false;}

      public boolean onCut() {return false;}
    });

  }

  /**
   * super runs first so normal closing handling happens before Result is set and the dialog is
   * disposed.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnCancel_entered();
    }
  }

  /**
   * Handles links clicked in the navigation page.
   */
  public void hyperlinkUpdate(HyperlinkEvent event) {
    String description;
    try {
      // Only clicks count; hover enter and exit events are ignored.
      if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        description = event.getDescription();
        // A null description throws here, and the empty catch below drops the click silently.
        if (description.equals("login")) {
          btnLogin_entered();
        }
        else if (description.startsWith("mail")) {
          String ad1 = "";
          String ad2 = null;
          String ad3 = null;
          String ad4 = null;

          // The three stored addresses are read for every mail link, but only one of them is used.
          CMyInfo info = CMyInfo.getInfo(null);
          if (info != null) {
            ad2 = info.read("AcMail1", null);
            ad3 = info.read("AcMail2", null);
            ad4 = info.read("AcMail3", null);
          }

          // Example: "mail2" picks AcMail2, giving the navigation mail URL plus "?address=" and
          // that value; "mail" or any other unmatched suffix leaves the address empty.
          if (description.equals("mail1")) {
            ad1 = (ad2 == null) ? "" : ad2;
          }
          else if (description.equals("mail2")) {
            ad1 = (ad3 == null) ? "" : ad3;
          }
          else if (description.equals("mail3")) {
            ad1 = (ad4 == null) ? "" : ad4;
          }

          CCommand cmd = new CCommand();
          cmd.cmdStart(CUrlInfo.getClientNaviMailURL() + "?address=" + ad1);
        }
        else if (isWebLink(description)) {
          //any other web link is opened directly
          CCommand cmd = new CCommand();
          cmd.cmdStart(description);
        }
      }
    }
    catch (Exception ex) {
    }
  }

  private static boolean isWebLink(String link) {
    try {
      String scheme = new URI(link).getScheme();
      return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    catch (URISyntaxException ex) {
      return false;
    }
  }

  private void btnLogin_entered() {

    // Result is set before dispose so a modal caller sees it once setVisible returns.
    Result = 1;

    this.dispose();
  }

  private void btnCancel_entered() {

    Result = 9;

    this.dispose();
  }

  //centers the dialog on the screen
  private void setMyLocation() {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dl = this.getSize();
    if (dl.height > d.height) {
      dl.height = d.height;
    }
    if (dl.width > d.width) {
      dl.width = d.width;
    }
    this.setLocation( (d.width - dl.width) / 2, (d.height - dl.height) / 2);
  }

  private void onFocusGetShori(SyreLiaEvent e) {
    // The source is stored so the repaint below can highlight it in paint.
    CurrentField = e.Source;
    this.repaint();

  }

  private JComponent onEnteredShori(SyreLiaEvent e) {

    // Always returns null, so no next component is chosen after entry.
    NextCompo = null;

    return NextCompo;
  }

  private void onFocusLostshori(SyreLiaEvent e) {

  }

  private void onChangedShori(SyreLiaEvent e) {

  }

  private boolean onBodyEndShori(int direction, int modify) {
    // Always reports the key as handled.
    return true;
  }

  private void onConfirmShori(SyreLiaEvent e) {

  }

  public void paint(Graphics g) {
    super.paint(g);

    //highlight the current component
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }

  /**
   * The focused field wins over NextCompo; the cast throws if the event source was not a
   * JComponent.
   */
  private JComponent getCurrentCompo() {
    if (CurrentField != null) {
      return (JComponent) CurrentField;
    }
    else {
      return NextCompo;
    }
  }

  void this_keyPressed(KeyEvent e) {

  }

}
