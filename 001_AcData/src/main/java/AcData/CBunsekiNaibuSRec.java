package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CBunsekiNaibuSRec extends CXmlIO implements Serializable
{
}
