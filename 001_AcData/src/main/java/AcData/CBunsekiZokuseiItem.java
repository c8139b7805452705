package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CBunsekiZokuseiItem extends CXmlIO implements Serializable
{
}
