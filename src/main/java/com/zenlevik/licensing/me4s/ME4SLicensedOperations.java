/*
 * Holds the identifier strings for operations licensed under ME4S as public static final
 * constants, grouped into action IDs, editor IDs, wizard IDs and composite-editing IDs. The class
 * keeps no state and has no behaviour; code reads the constants directly. Because each value is a
 * compile-time constant string, Java copies it into every class that references it, so a changed
 * value reaches dependent classes only when they are recompiled.
 */
package com.zenlevik.licensing.me4s;

/**
 * Constant strings for the operations licensed under ME4S.
 * 
 * Each licensed operation has an action id, editor id and/or wizard id that describes the commands
 * that can be run.
 */
public class ME4SLicensedOperations
{
    // IDs of actions that are licensed with ME4S
    public static final String OPERATION_ID_INITIALIZE_PROJECT = "org.zenlevik.core.ui.menu.action.initialize.initializeProjectAction.myeclipse"; //$NON-NLS-1$

    public static final String OPERATION_ID_SCAFFOLD_SECURITY = "org.zenlevik.core.generate.ui.scaffolding.securityAction.myeclipse"; //$NON-NLS-1$

    /**
     * This scaffolding ID is its own string, distinct from WIZARD_ID_CRUD below, which shares the
     * com.zenlevik.scaffolding.crud prefix but ends in .action.button instead of .myeclipse.
     */
    public static final String OPERATION_ID_SCAFFOLD_CRUD = "com.zenlevik.scaffolding.crud.myeclipse"; //$NON-NLS-1$

    public static final String OPERATION_ID_INITIALIZE_TARGET_PROJECT = "org.zenlevik.core.ui.menu.action.initialize.initializeTargetProjectAction.myeclipse"; //$NON-NLS-1$

    public static final String OPERATION_ID_GENERATE_ARTIFACTS = "org.zenlevik.core.ui.generateAction.myeclipse"; //$NON-NLS-1$

    public static final String OPERATION_ID_VALIDATE = "org.zenlevik.core.ui.validateAction.myeclipse"; //$NON-NLS-1$

    /**
     * The four code-to-model IDs share one prefix and differ only in their last segment
     * (packagefragmentroot, packagefragment, compilationunit, iproject), giving each kind of
     * selection its own constant.
     */
    public static final String OPERATION_ID_CODE_TO_MODEL_PFR = "com.zenlevik.integration.java.spring.codetomodel.myeclipse.packagefragmentroot"; //$NON-NLS-1$

    public static final String OPERATION_ID_CODE_TO_MODEL_PF = "com.zenlevik.integration.java.spring.codetomodel.myeclipse.packagefragment"; //$NON-NLS-1$

    public static final String OPERATION_ID_CODE_TO_MODEL_CU = "com.zenlevik.integration.java.spring.codetomodel.myeclipse.compilationunit"; //$NON-NLS-1$

    public static final String OPERATION_ID_CODE_TO_MODEL_P = "com.zenlevik.integration.java.spring.codetomodel.myeclipse.iproject"; //$NON-NLS-1$

    /**
     * The project form of this WSDL import pair is the file ID with .project appended, so the two
     * values differ only by that final segment.
     */
    public static final String OPERATION_ID_IMPORT_WSDL_FILE = "com.zenlevik.integration.service.webservice.ui.popup.PopupCreateZenlevikServiceContract"; //$NON-NLS-1$

    public static final String OPERATION_ID_IMPORT_WSDL_PROJECT = "com.zenlevik.integration.service.webservice.ui.popup.PopupCreateZenlevikServiceContract.project"; //$NON-NLS-1$

    /**
     * This second WSDL import pair puts file or project in a middle segment rather than a suffix,
     * and both values end in importWsdl.
     */
    public static final String OPERATION_ID_IMPORT_WSDL_FILE_MYECLIPSE = "com.zenlevik.myeclipseforspring.ws.file.importWsdl"; //$NON-NLS-1$

    public static final String OPERATION_ID_IMPORT_WSDL_PROJECT_MYECLIPSE = "com.zenlevik.myeclipseforspring.ws.project.importWsdl"; //$NON-NLS-1$

    // IDs of editors that are licensed with ME4S
    public static final String EDITOR_ID_DOMAIN_OBJECT = "org.zenlevik.designer.ui.datatype.DataTypeFormEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_SERVICE = "org.zenlevik.designer.ui.swservice.editor.ZenlevikServiceFormEditor"; //$NON-NLS-1$

    /**
     * EDITOR_ID_MODEL and EDITOR_ID_CONTROLLER share the webcontroller.editor segment but name
     * different editors, ConversationEditor and WebControllerEditor.
     */
    public static final String EDITOR_ID_MODEL = "org.zenlevik.designer.ui.webcontroller.editor.ConversationEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_DAO = "org.zenlevik.designer.ui.datastore.DataStoreFormEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_NAMED_QUERY = "org.zenlevik.designer.ui.namedquery.NamedQueryFormEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_EXCEPTION = "org.zenlevik.designer.ui.exception.ExceptionFormEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_PROJECT = "org.zenlevik.designer.ui.project.ProjectFormEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_OPERATION = "org.zenlevik.designer.ui.operation.OperationFormEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_CONTROLLER = "org.zenlevik.designer.ui.webcontroller.editor.WebControllerEditor"; //$NON-NLS-1$

    public static final String EDITOR_ID_WEBFLOW = "org.zenlevik.spring.webflow.diagram.part.SpringwebflowDiagramEditorID"; //$NON-NLS-1$

    // IDs of wizards that are licensed with ME4S
    public static final String WIZARD_ID_CRUD = "com.zenlevik.scaffolding.crud.action.button"; //$NON-NLS-1$

    public static final String WIZARD_ID_OPERATION = "org.zenlevik.designer.ui.newoperationaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_SERVICE = "org.zenlevik.designer.ui.newserviceaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_COMPONENT = "org.zenlevik.designer.ui.newconversationaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_CONTROLLER = "org.zenlevik.designer.ui.newwebcontrolleraction"; //$NON-NLS-1$

    public static final String WIZARD_ID_NAMED_QUERY = "org.zenlevik.designer.ui.newnamedqueryaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_DAO = "org.zenlevik.designer.ui.newdatastoreaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_DO = "org.zenlevik.designer.ui.newdatatypeaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_EXCEPTION = "org.zenlevik.designer.ui.newexceptionlaction";//$NON-NLS-1$

    public static final String WIZARD_ID_WELCOME = "org.zenlevik.designer.ui.ShowWelcomeAction"; //$NON-NLS-1$

    public static final String WIZARD_ID_MODEL_PACKAGE = "org.zenlevik.designer.ui.newmodelpacakgeaction";//$NON-NLS-1$
    
    /**
     * WIZARD_ID_VALIDATE and WIZARD_ID_GENERATE are separate strings from OPERATION_ID_VALIDATE
     * and OPERATION_ID_GENERATE_ARTIFACTS above, which use the org.zenlevik.core.ui prefix and a
     * .myeclipse suffix; each pair needs both constants.
     */
    public static final String WIZARD_ID_VALIDATE = "org.zenlevik.designer.ui.validateaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_GENERATE = "org.zenlevik.designer.ui.generateartifactsaction"; //$NON-NLS-1$

    public static final String WIZARD_ID_CONFIGURE = "org.zenlevik.designer.ui.configureaction"; //$NON-NLS-1$

    /**
     * Unlike the other wizard IDs, which sit under org.zenlevik.designer.ui, this one uses the
     * integration.java.spring.webflow prefix.
     */
    public static final String WIZARD_ID_WEBFLOW = "org.zenlevik.integration.java.spring.webflow.ui.NewWebFlowCoreActionDelegate"; //$NON-NLS-1$

    /**
     * COMPOSITE_EDITING is the base ID, and each of the three constants after it extends that
     * value with one more dot-separated segment: spring, jaxws and jpa.
     */
    public static final String COMPOSITE_EDITING = "com.zenlevik.compositeediting"; //$NON-NLS-1$

    public static final String SPRING_COMPOSITE_EDITING = "com.zenlevik.compositeediting.spring"; //$NON-NLS-1$

    public static final String JAXWS_COMPOSITE_EDITING = "com.zenlevik.compositeediting.jaxws"; //$NON-NLS-1$

    public static final String JPA_COMPOSITE_EDITING = "com.zenlevik.compositeediting.jpa"; //$NON-NLS-1$
}
