package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CHoujinGaikyoInfo extends CXmlIO implements Serializable
{
}
