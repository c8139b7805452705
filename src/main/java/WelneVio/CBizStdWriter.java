/*
 * Writes journal voucher lines as rows in the standard CSV layout that CBizStdReader reads back by
 * column index. writeFirstLine is expected to run first and emit the header row. writeLine then
 * emits one row for each voucher line: five voucher columns, a 12-column 借方 block and a 12-column
 * 貸方 block in the same layout. The tax columns are filled only where the tax record's check flags
 * ask for them. Empty items keep every later column in place.
 */
package WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoRecPdf;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;

import java.io.IOException;

/**
 * 標準形式の伝票ファイル変換Writer.
 */
public class CBizStdWriter extends CCnvDenWriter {
  /**
   * These 29 titles fix the column order that CBizStdReader reads by index.
   */
  private static String[] m_titles = {
    "処理区分", "データID", "伝票日付", "伝票番号", "入力日付",
    "借方・科目コード", "補助コード", "部門コード", "取引先コード", "取引先名",
    "税種別", "事業区分", "税率", "内外別記", "金額", "税額", "摘要",
    "貸方・科目コード", "補助コード", "部門コード", "取引先コード", "取引先名",
    "税種別", "事業区分", "税率", "内外別記", "金額", "税額", "摘要"};

  /**
   * Writes all 29 titles and then ends the row. An IOException from ending the row is rethrown as
   * a CAcException tagged with this method and class name.
   */
  protected void writeFirstLine() throws CAcException{
    for(int i = 0; i < m_titles.length; i++){
      m_writer.writeItem(m_titles[i]);
    }
    try{
      m_writer.writeEOL();
    }catch(IOException ioe){
      throw CAcException.translateException(ioe, "writeFirstLine", "CBizStdWriter", null);
    }
  }

  /**
   * Writes nullItems empty items to keep later columns aligned. A count of zero or less writes
   * nothing.
   */
  protected void writeNullItems(int nullItems) throws CAcException{
    for(int i = 0; i < nullItems; i++){
      m_writer.writeItem(null);
    }
  }

  /**
   * The row itself is not ended here. PDF records get one extra trailing column, so their rows
   * have 30 items against 29 header titles.
   */
  protected void writeLine(CDenpyoRec dr, CDenpyoLine dl, int seq, int curp) throws CAcException{
    // "10" reads back as 決算 because the reader divides by 10.
    m_writer.writeItem(dr.isKessan ? "10" : "0");
    // DenpyoCD goes into the データID column.
    m_writer.writeItem(Long.toString(dr.DenpyoCD));
    m_writer.writeItem(dr.DenDate);
    m_writer.writeItem(Long.toString(dr.DenNo));
    // Non-PDF records write an empty item so the following columns stay in place.
    if(dr instanceof CDenpyoRecPdf){
      m_writer.writeItem(((CDenpyoRecPdf)dr).InpDataTime.toString());
    }else{
      m_writer.writeItem(null);
    }
    CShiwake sw = dl.Karikata;
    if(sw == null || sw.Kamoku == null){
      // 12 empty items cover 科目 through 摘要 for one side.
      writeNullItems(12);
    }else{
      m_writer.writeItem(sw.Kamoku.NumberKey);
      m_writer.writeItem((sw.Hojokamoku == null) ? null : sw.Hojokamoku.NumberKey);
      m_writer.writeItem((sw.Bumon == null) ? null : sw.Bumon.NumberKey);
      m_writer.writeItem((sw.BzTorihiki == null) ? null : sw.BzTorihiki.ID);
      m_writer.writeItem(sw.BzTorihikiText);

      boolean hasShohizei = false;
      if(sw.ZeiKbn == null){
        // Four empty items cover 税種別, 事業区分, 税率 and 内外別記.
        writeNullItems(4);
      }else{
        CZeiKbnRec zkrec = sw.ZeiKbn;
        // 税種別 is written whenever a tax record exists. The reader derives its check flags from
        // this number to decide which of the next three columns it validates.
        m_writer.writeItem(Integer.toString(zkrec.ZeiType));
        byte checkFlags = zkrec.getCheckFlags();
        if((checkFlags & CZeiKbnRec.CHK_JIGYO) != 0){
          int jigyoKbn = zkrec.getJigyoKbn();
          // Values above 5 are written as 0, which stays inside the 0 to 5 range the reader
          // accepts.
          if(jigyoKbn > 5){
            jigyoKbn = 0;
          }
          m_writer.writeItem(Integer.toString(jigyoKbn));
        }else{
          writeNullItems(1);
        }
        if((checkFlags & CZeiKbnRec.CHK_RITSU) != 0){
          // The rate is written in percent and truncated, so 0.05 becomes 5.
          int rit = new Double(zkrec.Zeiritsu.mul(100L).doubleValue()).intValue();
          m_writer.writeItem(Integer.toString(rit));
        }else{
          writeNullItems(1);
        }
        if((checkFlags & CZeiKbnRec.CHK_INOUT) != 0){
          // 税額 is written only for 内外区分 1 (外税), which is also the only case where the reader uses
          // it.
          hasShohizei = zkrec.getInoutKbn() == 1;
          // Stored values 0, 1 and 2 are written as 1, 2 and 3. For example, 外税 is stored as 1,
          // written as 2, and the reader maps 2 back to 1.
          m_writer.writeItem(Integer.toString(zkrec.getInoutKbn() + 1));
        }else{
          writeNullItems(1);
        }
      }
      // 金額 is written as stored. For 内税 the reader recalculates the tax out of this amount instead
      // of reading a 税額.
      m_writer.writeItem(Long.toString(sw.Kingaku));
      if(hasShohizei){
        m_writer.writeItem(Long.toString(sw.Shohizei));
      }else{
        writeNullItems(1);
      }
      m_writer.writeItem(sw.TekiyoText);
    }
    // The same variable is reused for the 貸方 side, which repeats the 借方 layout and lands in
    // columns 17 to 28.
    sw = dl.Kashikata;
    if(sw == null || sw.Kamoku == null){
      writeNullItems(12);
    }else{
      m_writer.writeItem(sw.Kamoku.NumberKey);
      m_writer.writeItem((sw.Hojokamoku == null) ? null : sw.Hojokamoku.NumberKey);
      m_writer.writeItem((sw.Bumon == null) ? null : sw.Bumon.NumberKey);
      m_writer.writeItem((sw.BzTorihiki == null) ? null : sw.BzTorihiki.ID);
      m_writer.writeItem(sw.BzTorihikiText);

      boolean hasShohizei = false;
      if(sw.ZeiKbn == null){
        writeNullItems(4);
      }else{
        CZeiKbnRec zkrec = sw.ZeiKbn;
        m_writer.writeItem(Integer.toString(zkrec.ZeiType));
        byte checkFlags = zkrec.getCheckFlags();
        if((checkFlags & CZeiKbnRec.CHK_JIGYO) != 0){
          int jigyoKbn = zkrec.getJigyoKbn();
          if(jigyoKbn > 5){
            jigyoKbn = 0;
          }
          m_writer.writeItem(Integer.toString(jigyoKbn));
        }else{
          writeNullItems(1);
        }
        if((checkFlags & CZeiKbnRec.CHK_RITSU) != 0){
          int rit = new Double(zkrec.Zeiritsu.mul(100L).doubleValue()).intValue();
          m_writer.writeItem(Integer.toString(rit));
        }else{
          writeNullItems(1);
        }
        if((checkFlags & CZeiKbnRec.CHK_INOUT) != 0){
          hasShohizei = zkrec.getInoutKbn() == 1;
          m_writer.writeItem(Integer.toString(zkrec.getInoutKbn() + 1));
        }else{
          writeNullItems(1);
        }
      }
      m_writer.writeItem(Long.toString(sw.Kingaku));
      if(hasShohizei){
        m_writer.writeItem(Long.toString(sw.Shohizei));
      }else{
        writeNullItems(1);
      }
      m_writer.writeItem(sw.TekiyoText);
    }

    // The operator column is appended only for CDenpyoRecPdf records.
    if(dr instanceof CDenpyoRecPdf){
      // A PDF record without an operator still writes an empty item, so every PDF row keeps the
      // same item count.
      if(((CDenpyoRecPdf)dr).OperatorID == null){
        writeNullItems(1);
      }else{
        m_writer.writeItem(((CDenpyoRecPdf)dr).OperatorID);
      }
    }
  }
}
