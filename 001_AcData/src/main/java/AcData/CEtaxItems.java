package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CEtaxItems extends CXmlIO implements Serializable
{
}
