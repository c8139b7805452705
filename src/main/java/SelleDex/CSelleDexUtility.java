package SelleDex;

/*|
|***************************************
|* CSelleDexUtility					*
|* プリンターツール共通ｸﾗｽ				*
|***************************************
|*/
class CSelleDexUtility
{
									// 単位変換

									// mm -> point
	static float mmToPoint(float fMm)
	{
		// There are 25.4 mm and 72 points to an inch, so 25.4 mm gives 72 points, or 7200 Cp.
		return fMm  / 25.4f * 72.0f;
	}

									// mm -> Cp    (point/100)
	static float mmToCp(float fMm)
	{
		return pointToCp(mmToPoint(fMm));
	}

									// point -> Cp
	static float pointToCp(float fPoint)
	{
		return  fPoint * 100;
	}

									// point -> Cp(整数)
	static int pointToCp(int iPoint)
	{
		return  iPoint * 100;
	}

									// Cp -> Point(整数)
	static int cpToPoint(int iCp)
	{
		// Integer division truncates, so 150 Cp gives 1 point.
		return  iCp / 100;
	}

									// Cp -> Point
	static float cpToPoint(float fCp)
	{
		return  fCp / 100;
	}

									// inch -> CP
	static float inchToCp(float fInch)
	{
		return fInch * 7200.0f;
	}

}
