/*
 * Read-only pair of a project id and a project name, both strings set once in the constructor.
 */
package cn.com.alledex.entity;

/**
 * 留言弹窗使用的项目信息
 */
public class ProjectInfoEntity {

    private String projectId;
    private String projectName;

    public ProjectInfoEntity(String projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }
}
