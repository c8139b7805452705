/*
 * Adds a total bumon and a Ji shushi item to a ledger line; copying clones SumBumon but shares
 * JiShushiItem.
 */
package AcData;

public class CChoboLineEx extends CChoboLine {
	public CBumonRec SumBumon;
	public CShushiItem JiShushiItem;

	public CChoboLineEx(){
			super();
			SumBumon = null;
	}

// 複製
	public Object clone() {
		CChoboLineEx rec = new CChoboLineEx();
		rec.setAll(this);
		return rec;
	}
	public void setAll(CChoboLineEx rec){
		super.setAll(rec);
		// A null SumBumon in rec leaves this one's SumBumon unchanged.
		if(rec.SumBumon != null)
			SumBumon = (CBumonRec) rec.SumBumon.clone();
		JiShushiItem = rec.JiShushiItem;
	}
}
