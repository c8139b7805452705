package AcData;


public class CEtaxItemsHelper 
{
}
