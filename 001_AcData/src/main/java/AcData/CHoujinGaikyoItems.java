package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CHoujinGaikyoItems extends CXmlIO implements Serializable
{
}
