/*
 * Ties an image path to an evidence type and a report id as three plain strings, all null until
 * set. Unlike most neighbouring holders it does not implement Serializable.
 */
package council.belfast.app.pojos;

public class EvidenceImagePaths
{
    private String imagePath;
    private String evidenceType;
    private String reportId;

    public String getEvidenceType()
    {
        return evidenceType;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public String getReportId()
    {
        return reportId;
    }

    public void setEvidenceType(String evidenceType)
    {
        this.evidenceType = evidenceType;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public void setReportId(String reportId)
    {
        this.reportId = reportId;
    }
}
