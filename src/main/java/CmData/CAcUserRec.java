package CmData;

/** ユーザーレコード **/
public class CAcUserRec extends CUserRec {}
