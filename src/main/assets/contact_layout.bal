# contact_layout: positions come from designerscripts/LS_contact_layout.java
xclv b4a.example3.customlistview -
