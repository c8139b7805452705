package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CBunsekiShihyoSRec extends CXmlIO implements Serializable
{
}
