package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CBunsekiZokuseiItems extends CXmlIO implements Serializable
{
}
