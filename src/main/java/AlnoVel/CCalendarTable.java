/*
 * Shows one month as a six-by-seven Swing grid with Sunday in the first column, and paints Sundays
 * and holidays red and Saturdays blue. Each month change goes through changeMonth, which rebuilds
 * the days array from the shared Calendar and marks holidays from the holiday table. The table
 * model and the renderer both read that array. The renderer copies the day of the selected cell
 * into SelectedDay while painting, and getSelectedDate reads it back, so a selection counts only
 * once that cell has been drawn.
 */
package AlnoVel;

import CmData.CDateRec;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public class CCalendarTable extends JTable {
  public final String[] Title = { "日", "月", "火", "水", "木", "金", "土" };
  /**
   * Six rows of seven cells fit any month: the 1st falls at most six cells in, and 6 + 31 = 37
   * cells fit in 42.
   */
  private final int ColumnIndex = 7; // columns
  private final int RowIndex = 6; // rows
  private Calendar calendar = new GregorianCalendar();
  /**
   * Rebuilt by changeMonth; a day of 0 is a blank cell before the 1st or after the month's last
   * day.
   */
  private dayRec[][] days = new dayRec[RowIndex][ColumnIndex];
  /**
   * Calendar weekday of the 1st (SUNDAY = 1 to SATURDAY = 7); getrowcol and getday both offset
   * cells by it.
   */
  private int Day_Of_FirstWeek;
  private int CurrentMonth;
  /**
   * Set by the renderer when it paints the selected cell; 0 for a blank cell or before any
   * selected cell is painted.
   */
  private int SelectedDay;
  // 国民の祝日の定義
  private holidayRec[] holidays = {
    new holidayRec( 0,  1,  1, -1, -1,"元日"),
    new holidayRec( 1,  1, -1,  2,  2,"成人の日"),
    new holidayRec( 0,  2, 11, -1, -1,"建国記念の日"),
    new holidayRec( 0,  3, 21, -1, -1,"春分の日"),
    new holidayRec( 0,  4, 29, -1, -1,"みどりの日"),
    new holidayRec( 0,  5,  3, -1, -1,"憲法記念日"),
    new holidayRec( 0,  5,  4, -1, -1,"国民の休日"),
    new holidayRec( 0,  5,  5, -1, -1,"こどもの日"),
    new holidayRec( 1,  7, -1,  3,  2,"海の日"),
    new holidayRec( 1,  9, -1,  3,  2,"敬老の日"),
    new holidayRec( 0,  9, 23, -1, -1,"秋分の日"),
    new holidayRec( 1, 10, -1,  2,  2,"体育の日"),
    new holidayRec( 0, 11,  3, -1, -1,"文化の日"),
    new holidayRec( 0, 11, 23, -1, -1,"勤労感謝の日"),
    new holidayRec( 0, 12, 23, -1, -1,"天皇誕生日")
  };

  // テーブルのデータモデル
  private AbstractTableModel dataModel =new AbstractTableModel() {
    public int     getColumnCount() { return ColumnIndex; }
    public int     getRowCount() { return RowIndex; }
    public String  getColumnName(int column) { return Title[column]; }
    public Object  getValueAt(int row, int column) {
      // Blank cells become an empty string, which the renderer also reads as no selected day.
      if(days[row][column].day==0)  return "";
      else return String.valueOf( days[row][column].day );
    }
    // Reports JLabel for every column so the renderer registered for that class in the constructor
    // paints all cells; the Class object is loaded once and cached in jLabelClass.
    public Class   getColumnClass(int column) { return jLabelClass == null ? (jLabelClass = CCalendarTable.loadClass("javax.swing.JLabel")) : jLabelClass; }
  };

  public CCalendarTable() {
    // changeMonth fills days before the model is set, since every cell value is read from days.
    setProperties();
    changeMonth();
    setModel( dataModel );
    setDefaultRenderer(jLabelClass == null ? (jLabelClass = loadClass("javax.swing.JLabel")) : jLabelClass, new LabelRenderer());
  }

  // 年月の指定を行う
  public void showTheMonth(int yy, int mm) {
    // changeMonth left DATE at 1, so setting a new year and month here cannot spill into the
    // following month. mm is 1-based, Calendar months are 0-based.
    calendar.set( Calendar.YEAR, yy);
    calendar.set( Calendar.MONTH, mm-1);
    changeMonth();
    setModel( dataModel );
    repaint();
  }
 // 月を一月戻す。
 public void showPreMonth() {
    // Steps from the 1st that changeMonth set, then rebuilds the grid for the new month.
    calendar.add( Calendar.MONTH, -1);
    changeMonth();
    setModel( dataModel );
    repaint();
  }
 // 月を一月進める。
 public void showNextMonth() {
    calendar.add( Calendar.MONTH, 1);
    changeMonth();
    setModel( dataModel);
    repaint();
  }

 // 指定日を選択状態にする
  public void focusOnDay(int day) {
    // Days past the shown month's last day are ignored; otherwise getrowcol maps the day to its
    // cell, which is selected alone.
    if(day > calendar.getActualMaximum( Calendar.DATE) ) return;
    int[] rc = getrowcol(day);
    setRowSelectionInterval( rc[0], rc[0] );
    setColumnSelectionInterval( rc[1], rc[1] );
  }
  // 表示中の年月を表示文字列として返す。
  public String getHyojiMeiYearMonth() {
    StringBuffer tmp = new StringBuffer();
    tmp.append(calendar.get(Calendar.YEAR) );
    tmp.append( "年" );
    tmp.append( calendar.get(Calendar.MONTH)+1 );
    tmp.append( "月" );
    return new String(tmp);
  }
  // 該当月を戻す。
  public int getCurrentMonth() {
    return calendar.get(Calendar.MONTH)+1;
  }
  // 選択された日付を返す。未選択の場合は1日とする。
  public CDateRec getSelectedDate() {
    int y = calendar.get(Calendar.YEAR);
    int m = calendar.get(Calendar.MONTH)+1;
    int d = SelectedDay;
    // The 1st stands in when no day has been recorded.
    if( d<= 0) d = 1;
    return new CDateRec(y, m, d);
  }
  // テーブルのプロパティを設定する。
  private void setProperties() {
    setCellSelectionEnabled( true );
    setColumnSelectionAllowed( false );
    setRowSelectionAllowed( false );
    setShowHorizontalLines( false );
    setShowVerticalLines( false );
    setAutoscrolls( false );
  }
  // 現カレンダーの状態をdays配列に保存し、祝日かどうかも判定する。
  private void changeMonth() {
    int i,j;
    CurrentMonth = calendar.get(Calendar.MONTH)+1;
    calendar.setFirstDayOfWeek( Calendar.SUNDAY );
    // Moves the calendar to the 1st so its weekday gives the grid offset.
    calendar.set( Calendar.DATE, 1);
    int DM = calendar.getActualMaximum( Calendar.DATE );
    Day_Of_FirstWeek = calendar.get( Calendar.DAY_OF_WEEK );
    // 1日の曜日に達するまでは空欄にする
    boolean show = false;
    int day = 1;
    for(i=0; i < RowIndex; ++i) {
      for(j=0; j < ColumnIndex; ++j) {
        days[i][j] = new dayRec();
        // Cells stay blank until the column's weekday equals that of the 1st, then days count up
        // to DM and later cells are blank. Example: a month starting Wednesday leaves columns 0 to
        // 2 of row 0 blank and puts the 1st in column 3.
        if( show==false ) {
          int week;
          switch( j ) {
            case 0: week=Calendar.SUNDAY; break;
            case 1: week=Calendar.MONDAY; break;
            case 2: week=Calendar.TUESDAY; break;
            case 3: week=Calendar.WEDNESDAY; break;
            case 4: week=Calendar.THURSDAY; break;
            case 5: week=Calendar.FRIDAY; break;
            case 6: week=Calendar.SATURDAY; break;
            default: week=-1; break;
          }// select
          if( Day_Of_FirstWeek==week ) show = true;
        }
        if( (show==false) || (day> DM) )  days[i][j].day = 0;
        else days[i][j].day = day++;
      }
    }
    // 祝日チェック処理
    int holisize = holidays.length;
    for(i=0; i < holisize; ++i) {
      // Type 0 entries give a fixed day; others give the n-th given weekday, looked up in the grid
      // by getday.
      if(CurrentMonth == holidays[i].month ) {
        if( holidays[i].type==0 ) {
          settheDayisHoliday( holidays[i].day );
        } else {
          settheDayisHoliday( getday(holidays[i].weekofmonth, holidays[i].dayofweek) );
        }// end if
      }
    }
  }
  // Marks the day as a holiday; a holiday on Sunday is moved to the following Monday.
  private void settheDayisHoliday(int day){
    int[] rc = getrowcol(day);
    if( rc[1] != 0 ) days[rc[0]][rc[1]].isHoliday = true;
    else days[rc[0]][rc[1]+1].isHoliday = true;
  }
  // Returns the day for the given week of the month and day of the week.
  private int getday(int weekofmonth,int dayofweek) {
    // A weekday before the 1st's weekday has no dated cell in row 0, so its n-th occurrence is one
    // row lower. Example: 1st on Wednesday (4), second Monday (2): 4 > 2, so row 2, column 1, the
    // 13th.
    if(Day_Of_FirstWeek>dayofweek) ++weekofmonth;
    return days[weekofmonth-1][dayofweek-1].day;
  }
  // 指定日の行・列を求める。
  private int[] getrowcol(int day) {
    // Counts cells from the top left with the 1st at cell Day_Of_FirstWeek. Example: 1st on
    // Wednesday (4), day 10: 13 / 7 = 1, remainder 6, so row 1, column 5; day 4 gives 7, remainder
    // 0, so row 0, column 6.
    int Day_Of_FirstWeek_add1 = day + (Day_Of_FirstWeek-1);
    int rowindex = Day_Of_FirstWeek_add1/7;
    int m = Day_Of_FirstWeek_add1%7;
    if(m>0) ++rowindex;
    rowindex -= 1;
    int colindex = (m>0) ? m-1 : 6;
    return new int[] { rowindex, colindex };
  }

  // ============================================================================
  // 日付保存用内部クラス
  private class dayRec {
    int day;
    boolean isHoliday = false;
    public dayRec() {}
  }
  // 祝日情報保存用内部クラス
  private class holidayRec {
    /**
     * Type 0 uses month and day; type 1 uses weekofmonth and dayofweek in Calendar numbering (2 is
     * Monday). Months are 1-based; unused values are -1.
     */
    int type;
    int month;
    int day;
    int weekofmonth;
    int dayofweek;
    String name;
    public holidayRec(int type,int month,int day,int weekofmonth,int dayofweek,String name) {
      this.type = type;
      this.month = month;
      this.day = day;
      this.weekofmonth = weekofmonth;
      this.dayofweek = dayofweek;
      this.name = name;
    }
  }
  // ============================================================================= //
  class LabelRenderer extends JLabel implements TableCellRenderer {
    public LabelRenderer() {
    }
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Sunday red, Saturday blue, others black; a holiday mark then makes the text red.
      if(column==0) { setBackground(Color.white); setForeground(Color.red);}
      else if( column==6 ) { setBackground(Color.white); setForeground(Color.blue); }
      else { setBackground(Color.white); setForeground(Color.black); }
      if(days[row][column].isHoliday) { setBackground(Color.white); setForeground(Color.red); };//祝日チェック
      int scol = table.getSelectedColumn();
      int srow = table.getSelectedRow();
      // The selected cell gets a grey background and its day number goes into SelectedDay.
      if(scol==column && srow==row ) {
        setBackground(Color.lightGray);
        if( ((String)value).trim().equals("") || ((String)value).trim().equals("0") ) SelectedDay = 0; else SelectedDay = Integer.parseInt(((String)value));
      }
      setBorder(null); //border
      setHorizontalAlignment(LabelRenderer.CENTER); //center
      setText((String) value);
      // The label must be opaque for its background colour to be painted.
      setOpaque(true);
      return this;
    }
  }
  //============ //
  static Class jLabelClass;
  /**
   * Turns a missing class into NoClassDefFoundError, keeping the ClassNotFoundException as its
   * cause.
   */
  static Class loadClass( String className ) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException ee) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ee );
  }
  }
}
