/*
 * Builds a report-type panel with seven checkboxes and a select-all toggle button. jbInit creates
 * the checkboxes and then the m_chohyoTypes table, which pairs each CKessanChohyoType with one
 * checkbox; addComponents places them; dispContents stacks the visible boxes, labels them from the
 * types' names and clears them all. The button switches between selecting and clearing every
 * visible, enabled box, and getChohyoTypes gives callers the table and through it the boxes.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CFieldGroupSub;

import JaldeLor.CKikanShiteiControl;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * 帳票種別指定コンポーネント
 *
 */
public class CPCompoChohyoTypeShitei
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * ルート用のFieldGroup
	 */
	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * 帳票種別用のFieldGroup
	 */
	private CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
	/**
	 * 帳票ラベル
	 */
	private JLabel lblChohyo = new JLabel();
	/**
	 * 全選択ボタン
	 */
	private CAcButton btnSelectAll = new CAcButton();
	/**
	 * 全選択状態フラグ
	 */
	private boolean bBtnSelectAll = false;
	
	// CKessanChohyoTypeの配列(要素数7)
	private CKikanShiteiControl.CKessanChohyoType[] m_chohyoTypes;
	/**
	 * 帳票種別チェックボックスの配列(要素数7)
	 */
	private CAcCheckBox[] chkChohyoType = new CAcCheckBox[7];
	
	
	/**
	 * コンポーネントの初期化
	 */
	public void jbInit(int height) throws Exception {

		pnlChohyoFGSub.setLayout(null);
		pnlChohyoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlChohyoFGSub.setBorder	(BorderFactory.createEtchedBorder());
		pnlChohyoFGSub.setOpaque	(false);
		// The group sits 23 pixels down, under the label row, and takes the rest of the given
		// height.
		pnlChohyoFGSub.setBounds	(new Rectangle(0, 23, 305, height - 23));

		btnSelectAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		btnSelectAll.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnSelectAll.setBounds(new Rectangle(5, 5, 80, 18));
		btnSelectAll.setText("全選択");
		
		lblChohyo.setText("帳票");
		lblChohyo.setBounds(new Rectangle(0, 0, 64, 21));

		// 帳票種別チェックボックスの初期作成(位置はsetLocationで設定）
		for (int i = 0; i < 7; ++i) {
			chkChohyoType[i] = new CAcCheckBox();
			chkChohyoType[i].setOpaque(false);
			// This text is overwritten by setTextChohyoType with each type's m_name.
			chkChohyoType[i].setText("01234567890123456789");
			chkChohyoType[i].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		}
		lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		// CKessanChohyoTypeの配列を取得
		m_chohyoTypes = getKessanChohyoTypes();
	}

	/**
	 * コントロールの配置（各AcEntryFrameのFieldGroupに貼り付ける．）
	 */
	public void addComponents(CFieldGroupSub BaseFGSub) 
	{
		//レイアウトコントロールの配置
		BaseFGSub.add( pnlFGSub, null );
		//ルート帳票種別用FGroupに配置
		pnlFGSub.add( lblChohyo, null );
		pnlFGSub.add( pnlChohyoFGSub, null );
		
		pnlChohyoFGSub.add( btnSelectAll, null );
		for (int i = 0; i < 7; ++i) {
			pnlChohyoFGSub.add( chkChohyoType[i], null );
		}
	}

	/**
	 * コンポーネント内容の初期表示処理
	 */
	public void dispContents() {

		setLocation();
		setTextChohyoType();
		setClearSelectChkChohyo(true);
	}

	/**
	 * ボタンが押された時の処理
	 */
	public JComponent onEnteredShori(SyreLiaEvent ev) 
	{

		// Hidden or disabled boxes are left alone. The flag flips on each press even if no box
		// changed, and the caption then names the next action.
		if (ev.Source == btnSelectAll) {
			CAcCheckBox chk;
			int sz = m_chohyoTypes.length;
			for (int i = 0; i < sz; ++i) {
				if ((chk = (CAcCheckBox)m_chohyoTypes[i].m_components[0]) != null
					&& chk.isVisible() && chk.isEnabled()
					)
				{
					if (bBtnSelectAll) {
						chk.setSelected(false);
					} else {
						chk.setSelected(true);
					}
				}
			}
			bBtnSelectAll = !bBtnSelectAll;
			btnSelectAll.setText((bBtnSelectAll)? "全解除" : "全選択");
			return btnSelectAll;
		}
		return null;
	}


	/**
	 * 帳票種別チェックボックスの位置決め
	 */
	public void setLocation() {
		// Visible boxes stack from y 25 in 19-pixel steps and hidden ones leave no gap: with boxes
		// 0 and 2 visible they land at y 25 and 44.
		int ypos = 25;
		for (int i = 0; i < 7; ++i) {
			if (chkChohyoType[i].isVisible()) {
				chkChohyoType[i].setBounds(new Rectangle(10, ypos, 200, 20));
				ypos += 19;
			}
		}
	}
	
	/** 帳票種別定義 */
	private CKikanShiteiControl.CKessanChohyoType[] getKessanChohyoTypes() {
		// Entry i holds only checkbox i, so onEnteredShori reaches each box through
		// m_components[0] in table order.
		CKikanShiteiControl.CKessanChohyoType[] types = new CKikanShiteiControl.CKessanChohyoType[7];
		int idx = 0;
		// 0
		types[idx] =new CKikanShiteiControl.CKessanChohyoType(1);
		types[idx].m_id = 1;
		types[idx].m_components = new JComponent[] { chkChohyoType[idx] };
		// 1
		idx++;
		types[idx] =new CKikanShiteiControl.CKessanChohyoType(1);
		types[idx].m_id = 2;
		types[idx].m_components = new JComponent[] { chkChohyoType[idx] };
		// 2
		idx++;
		types[idx] =new CKikanShiteiControl.CKessanChohyoType(2);
		types[idx].m_id = -1;
		types[idx].m_components = new JComponent[] { chkChohyoType[idx] };
		// 3
		idx++;
		types[idx] =new CKikanShiteiControl.CKessanChohyoType(2);
		types[idx].m_id = -1;
		types[idx].m_components = new JComponent[] { chkChohyoType[idx] };
		// 4
		idx++;
		types[idx] =new CKikanShiteiControl.CKessanChohyoType(2);
		types[idx].m_id = -1;
		types[idx].m_components = new JComponent[] { chkChohyoType[idx] };
		// 5
		idx++;
		types[idx] =new CKikanShiteiControl.CKessanChohyoType(2);
		types[idx].m_id = -1;
		types[idx].m_components = new JComponent[] { chkChohyoType[idx] };
		// 6
		idx++;
		types[idx] =new CKikanShiteiControl.CKessanChohyoType(0);
		types[idx].m_id = 3;
		types[idx].m_components = new JComponent[] { chkChohyoType[idx] };
		
		return types;
	}
	
	
	/**
	 * 帳票種別チェックボックスに帳票名を設定する。
	 */
	public void setTextChohyoType()
	{
		int sz = m_chohyoTypes.length;
		for (int i = 0; i < sz; ++i) {
			// A null component array counts as empty.
			int tsz = (m_chohyoTypes[i].m_components == null)? 0 : m_chohyoTypes[i].m_components.length;
			for (int j = 0; j < tsz; ++j) {
				if ((m_chohyoTypes[i].m_components[j]) instanceof CAcCheckBox) {
					((CAcCheckBox)m_chohyoTypes[i].m_components[j]).setText(m_chohyoTypes[i].m_name);
				}
			}
		}
	}
	
	/**
	 *  帳票種別チェックボックスの選択解除
	 *  引数  clearFlg - 強制全解除フラグ
	 */
	public void setClearSelectChkChohyo(boolean clearFlg)
	{
		// With clearFlg true every box is cleared; with false only visible, disabled boxes are.
		for (int i = 0; i < 7; ++i) {
			if (clearFlg) {
				chkChohyoType[i].setSelected(false);
			}
			else if (chkChohyoType[i].isVisible() && ! chkChohyoType[i].isEnabled()) {
				//選択不可になっているものは強制的にはずす
				chkChohyoType[i].setSelected(false);
			}
		}
	}	
	
	/**
	 * ルート用のFieldGroupを提供する
	 */
	public CFieldGroupSub getRootFGSub()
	{
		return pnlFGSub;
	}

	/**
	 * @return m_chohyoTypes を戻す。
	 */
	public CKikanShiteiControl.CKessanChohyoType[] getChohyoTypes()
	{
		return m_chohyoTypes;
	}
}
